/*
 * Base for LoginActivity that registers a LoginContextListener in its constructor so inject runs
 * once a context is available, passing the concrete activity to the generated component.
 */
package app.splash;

import com.jalletia.one.view.activity.LoginActivity;


public abstract class LoginBaseActivity extends ContentActivity {
    public boolean injected3 = false;

    public LoginBaseActivity() {
        addOnContextAvailableListener(new LoginContextListener(this));
    }

    @Override
    public final void inject() {
        // The flag lets the component callback fire only on the first context callback.
        if (!this.injected3) {
            this.injected3 = true;
            ((LoginActivityCallback) generatedComponent()).onLoginReady((LoginActivity) this);
        }
    }
}
