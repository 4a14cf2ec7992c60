/*
 * Maps caseIndex to a result: 0 is the endpoint-update text, 1 is the after-set-account text, and
 * 2 is Unit.INSTANCE. Any other value reads SignUpAccountInfoFragment.upperCasePattern and then
 * returns the password-matches-email text.
 */
package app.functions;

import app.signup.SignUpAccountInfoFragment;

import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class PasswordValidationMessage implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ PasswordValidationMessage(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        if (i == 0) {
            return ">>>>>HID  .handleLorvoTorTransactionCompleted() calling endpoint update since we have endpoint setup completed";
        }
        if (i == 1) {
            return "afterSetCurrentAccount:";
        }
        // The test is inverted here: every value other than 2 enters this branch, so only 2 falls
        // through to Unit.
        if (i != 2) {
            // Reading the field makes sure the class is initialized.
            Pattern pattern = SignUpAccountInfoFragment.upperCasePattern;
            return "validatePassword: Matches email";
        }
        return Unit.INSTANCE;
    }
}
