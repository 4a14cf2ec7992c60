/*
 * Returns a fixed value chosen by kind: kind 0 gives the 3000 ms wait message and kind 1 a
 * Bluetooth foreground message, while kinds 2 and above return Unit.
 */
package app.splash;

import app.signup.SignUpAccountInfoFragment;

import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TimerLogSupplier implements Function0 {
    public final int kind;

    public TimerLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Only the text is produced; nothing here waits or starts a timer.
                return "timerJob: Waiting for 3000 ms...";
            case 1:
                return ">>>>>HID ===== bluetooth foreground - no ======";
            case 2:
                return Unit.INSTANCE;
            case 3:
                Pattern pattern = SignUpAccountInfoFragment.upperCasePattern;
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
