/*
 * Callback interface whose single method receives the SplashActivity once it is ready.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

public interface SplashActivityCallback {
    void onSplashReady(SplashActivity splashActivity);
}
