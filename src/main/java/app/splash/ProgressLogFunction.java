/*
 * Captures an update-progress percentage and returns it in a log line on invoke; for 40 the text
 * is "handleUpdateProgress: percent = 40".
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class ProgressLogFunction implements Function0 {
    public final int together;

    public ProgressLogFunction(int i) {
        this.together = i;
    }

    @Override
    public final Object invoke() {
        int code = SplashActivity.DEFAULT_CODE;
        return "handleUpdateProgress: percent = " + this.together;
    }
}
