package app.splash;

/**
 * Triggers login activity injection when the context becomes available.
 */
public final class LoginContextListener implements k.b_2 {
    public final LoginBaseActivity together;

    public LoginContextListener(LoginBaseActivity loginBaseActivity) {
        this.together = loginBaseActivity;
    }

    @Override
    public final void a(g.k_2 context) {
        this.together.inject();
    }
}
