/*
 * Captures an office centre ID at construction and returns it in a login-status log line when
 * invoked; as a primitive copy, later changes elsewhere don't appear.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class OfficeCentreLogFunction implements Function0 {
    public final long together;

    public OfficeCentreLogFunction(long j) {
        this.together = j;
    }

    @Override
    public final Object invoke() {
        int code = SplashActivity.DEFAULT_CODE;
        return "checkLoginStatus: officeCentreId = " + this.together;
    }
}
