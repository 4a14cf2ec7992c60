/*
 * Returns one of two fixed log lines for kinds 0 and 1, and Unit for every other kind.
 */
package app.splash;

import java.util.regex.Pattern;

import app.signup.SignUpAccountInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NextScreenLogMessage implements Function0 {
    public final int kind;

    public NextScreenLogMessage(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "showNextScreen: Checking if user is verified...";
            case 1:
                return ">>>>>HID ==== set config";
            case 2:
                // Reading this static field initializes SignUpAccountInfoFragment if it is not
                // already initialized, and then kind 2 returns Unit like the default.
                Pattern pattern = SignUpAccountInfoFragment.upperCasePattern;
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
