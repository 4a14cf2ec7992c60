package app.splash;

/**
 * Triggers main activity injection once its context is available.
 */
public final class MainContextListener implements k.b_2 {
    public final InjectedMainActivityBase activity;

    public MainContextListener(InjectedMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a(g.k_2 context) {
        activity.inject();
    }
}
