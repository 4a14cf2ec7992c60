/*
 * Kotlin no-argument action that calls openScreen(null) on the LoginActivity it holds and returns
 * Unit.
 */
package app.login2;

import app.splash.ContentActivity;

import com.jalletia.one.view.activity.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearLoginAction implements Function0 {
    public final LoginActivity activity;

    public ClearLoginAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    /**
     * There is no null check, so the activity passed to the constructor must be non-null when
     * invoke runs.
     */
    @Override
    public final Object invoke() {
        LoginActivity loginActivity = this.activity;
        int containerId = ContentActivity.containerId;
        loginActivity.openScreen(null);
        return Unit.INSTANCE;
    }
}
