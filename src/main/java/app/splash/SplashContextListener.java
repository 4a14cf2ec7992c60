/*
 * Bridges the context-available callback to injection by calling inject on the splash base
 * activity; the Context argument is not used.
 */
package app.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SplashContextListener implements OnContextAvailableListener {
    public final InjectedSplashActivityBase splashActivity;

    public SplashContextListener(InjectedSplashActivityBase injectedSplashActivityBase) {
        this.splashActivity = injectedSplashActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Repeat callbacks are harmless because inject ignores calls after the first.
        this.splashActivity.inject();
    }
}
