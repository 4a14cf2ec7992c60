/*
 * Captures whether the login screen should be shown and returns that flag in a log line on invoke,
 * such as "showNextScreen: showLoginScreen = true".
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class ShowNextScreenLogFunction implements Function0 {
    public final boolean together;

    public ShowNextScreenLogFunction(boolean z) {
        this.together = z;
    }

    @Override
    public final Object invoke() {
        int m = SplashActivity.DEFAULT_CODE;
        return "showNextScreen: showLoginScreen = " + this.together;
    }
}
