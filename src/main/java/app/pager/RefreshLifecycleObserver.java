/*
 * Lifecycle observer that requests a refresh with false through the shared Refresher on every
 * lifecycle event, whatever the event is.
 */
package app.pager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RefreshLifecycleObserver implements LifecycleEventObserver {
    public final FragmentStateAdapterBase.Refresher refresher;
    public RefreshLifecycleObserver(FragmentStateAdapterBase.Refresher refresher) {
        this.refresher = refresher;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        refresher.refresh(false);
    }
}
