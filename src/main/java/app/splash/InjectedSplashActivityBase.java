/*
 * Splash activity base whose constructor registers a SplashContextListener, which calls inject
 * once the context is available. inject then passes this instance, cast to SplashActivity, to the
 * generated component's onSplashReady.
 */
package app.splash;

import androidx.fragment.app.Fragment;

import com.jalletia.one.view.activity.SplashActivity;

import org.jetbrains.annotations.Nullable;

public abstract class InjectedSplashActivityBase extends ContentActivity {
    public boolean injected = false;

    public InjectedSplashActivityBase() {
        addOnContextAvailableListener(new SplashContextListener(this));
    }

    @Override
    public final void inject() {
        // The flag makes later calls no-ops, so onSplashReady fires at most once per instance.
        if (!injected) {
            injected = true;
            SplashActivityCallback generatedComponent =
                (SplashActivityCallback) generatedComponent();
            SplashActivity splashActivity = (SplashActivity) this;
            ((SplashActivityCallback) generatedComponent).onSplashReady(splashActivity);
        }
    }

    /**
     * A request to open any screen, including null, only finishes this activity; the requested
     * class is never used.
     */
    @Override
    public void openScreen(@Nullable Class<? extends Fragment> screenClass) {
        finish();
    }
}
