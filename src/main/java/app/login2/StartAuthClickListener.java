/*
 * Click handler that runs a fragment-specific debug supplier through the fragment's launchInScope.
 */
package app.login2;

import kotlin.Unit;

import android.view.View;

import app.qr.logging.DebugMessageSupplier;

public final class StartAuthClickListener implements View.OnClickListener {
    public final LoginChoicesFragment fragment;

    public StartAuthClickListener(LoginChoicesFragment loginChoicesFragment) {
        this.fragment = loginChoicesFragment;
    }

    /**
     * The supplier is built right away on the click. Only the block passed to launchInScope calls
     * it, so when it runs depends on launchInScope.
     */
    @Override
    public final void onClick(View view) {
        LoginChoicesFragment loginChoicesFragment = fragment;
        DebugMessageSupplier debugMessageSupplier = new DebugMessageSupplier(loginChoicesFragment, 6);
        loginChoicesFragment.launchInScope(() -> {
            debugMessageSupplier.invoke();
            return Unit.INSTANCE;
        });
    }
}
