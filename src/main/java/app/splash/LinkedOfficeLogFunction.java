/*
 * Lazily builds a token-refresh log line that reads the splash activity's office centre ID at
 * invoke time, not at construction.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class LinkedOfficeLogFunction implements Function0 {
    public final SplashActivity together;

    public LinkedOfficeLogFunction(SplashActivity splashActivity) {
        this.together = splashActivity;
    }

    @Override
    public final Object invoke() {
        return "refreshToken: linkedOfficeCentreId = " + this.together.getOfficeCentreId() + "}";
    }
}
