/*
 * Builds one of two log lines from a stored boolean: kind 0 reports the signup flag during
 * onCreate, and other kinds report office validity from input checks.
 */
package app.splash;

import app.signup.SignUpAccountInfoFragment;

import com.jalletia.one.view.activity.LoginActivity;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

public final class SignupLogSupplier implements Function0 {
    public final int kind;
    public final boolean flag;

    public SignupLogSupplier(boolean z, int i) {
        this.kind = i;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        int tag2;
        boolean z = this.flag;
        switch (this.kind) {
            case 0:
                tag2 = LoginActivity.DEFAULT_FLAG;
                // For example, kind 0 with true yields "onCreate: doSignup = true".
                return "onCreate: doSignup = " + z;
            default:
                Pattern pattern = SignUpAccountInfoFragment.upperCasePattern;
                return "checkInputs: validOffice = " + z;
        }
    }
}
