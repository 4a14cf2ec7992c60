/*
 * Lifecycle observer that acts only on ON_DESTROY, removing the queued deferred refresh from the
 * handler and then unregistering itself. A refresh posted earlier therefore does not run after the
 * owner is destroyed.
 */
package app.pager;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class HandlerCleanupObserver implements LifecycleEventObserver {
    public final Handler handler;
    public final DeferredRefresh refreshTask;

    public HandlerCleanupObserver(Handler handler, DeferredRefresh deferredRefresh) {
        this.handler = handler;
        this.refreshTask = deferredRefresh;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            handler.removeCallbacks(refreshTask);
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }
}
