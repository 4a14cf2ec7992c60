/*
 * Single-argument callback that asks the held SplashActivity to check the session, ignoring the
 * argument's value, and returns Unit.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SplashNextFunction implements Function1 {
    public final SplashActivity together;

    public SplashNextFunction(SplashActivity splashActivity) {
        this.together = splashActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast still runs, so a non-String argument throws ClassCastException before
        // checkSession is reached.
        String text = (String) obj;
        int code = SplashActivity.DEFAULT_CODE;
        this.together.checkSession();
        return Unit.INSTANCE;
    }
}
