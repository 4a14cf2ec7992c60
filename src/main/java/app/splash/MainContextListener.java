/*
 * Forwards the context-available callback to InjectedMainActivityBase.inject, ignoring the
 * Context, so injection starts once that activity has a context.
 */
package app.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainContextListener implements OnContextAvailableListener {
    public final InjectedMainActivityBase activity;

    public MainContextListener(InjectedMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
