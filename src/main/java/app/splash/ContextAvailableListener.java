/*
 * Forwards the context-available callback to HidAlertBaseActivity.inject; the base activity
 * registers this listener in its constructor.
 */
package app.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final HidAlertBaseActivity activity;

    public ContextAvailableListener(HidAlertBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The Context argument is ignored; only the timing of the call matters.
        activity.inject();
    }
}
