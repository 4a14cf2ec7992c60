/*
 * Context-available listener that forwards the callback to LoginBaseActivity.inject, ignoring the
 * supplied Context; LoginBaseActivity creates and registers it in its constructor.
 */
package app.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LoginContextListener implements OnContextAvailableListener {
    public final LoginBaseActivity together;

    public LoginContextListener(LoginBaseActivity loginBaseActivity) {
        this.together = loginBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.together.inject();
    }
}
