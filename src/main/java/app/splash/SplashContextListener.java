package app.splash;

/**
 * Context-available callback that triggers splash activity injection.
 */
public final class SplashContextListener implements k.b_2 {
    public final InjectedSplashActivityBase splashActivity;

    public SplashContextListener(InjectedSplashActivityBase injectedSplashActivityBase) {
        this.splashActivity = injectedSplashActivityBase;
    }

    @Override
    public final void a(g.k_2 context) {
        // The activity guards against repeats, so extra callbacks do nothing.
        this.splashActivity.inject();
    }
}
