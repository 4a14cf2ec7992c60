/*
 * Formats the stored progress value into a log line; for example, 40 gives handleUpdateProgress:
 * current = 40.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class UpdateProgressLog implements Function0 {
    public final int value;

    public UpdateProgressLog(int i) {
        this.value = i;
    }

    @Override
    public final Object invoke() {
        int state = SplashActivity.SPLASH_STATE;
        return "handleUpdateProgress: current = " + this.value;
    }
}
