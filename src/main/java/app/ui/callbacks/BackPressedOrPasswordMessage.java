/*
 * Returns a fixed value chosen by kind when invoked: a back-press log string, Unit, or a
 * password-validation log string.
 */
package app.ui.callbacks;

import java.util.regex.Pattern;

import app.signup.SignUpAccountInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPressedOrPasswordMessage implements Function0<Object> {

    /**
     * 0 and 1 select the first two results; every other value falls through to the password
     * message.
     */
    public final int kind;

    public BackPressedOrPasswordMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "handleOnBackPressed";
            case 1:
                return Unit.INSTANCE;
            default: {
                Pattern passwordPattern = SignUpAccountInfoFragment.passwordPattern;
                return "validatePassword: No number";
            }
        }
    }
}
