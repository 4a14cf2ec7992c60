package app.splash;

/**
 * Runs injection once the activity's context becomes available, before any member use.
 */
public final class ContextAvailableListener implements k.b_2 {
    public final HidAlertBaseActivity activity;

    public ContextAvailableListener(HidAlertBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(g.k_2 context) {
        activity.inject();
    }
}
