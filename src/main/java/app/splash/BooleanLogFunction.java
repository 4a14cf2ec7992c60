/*
 * Formats one captured boolean into one of two log lines, picked by an integer selector: 0 gives
 * the update-task success line, any other value the confirm-input check line.
 */
package app.splash;

import app.signup.SignUpAccountInfoFragment;

import com.jalletia.one.view.activity.SplashActivity;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

public final class BooleanLogFunction implements Function0 {
    public final int value;
    public final boolean together;

    public BooleanLogFunction(boolean z, int i) {
        this.value = i;
        this.together = z;
    }

    @Override
    public final Object invoke() {
        boolean z = this.together;
        // Only 0 is special; negative or larger selectors all fall to the default branch.
        switch (this.value) {
            case 0:
                int m = SplashActivity.DEFAULT_CODE;
                return "startUpdate: task.isSuccessful = " + z;
            default:
                Pattern pattern = SignUpAccountInfoFragment.upperCasePattern;
                return "checkInputs: validConfirm = " + z;
        }
    }
}
