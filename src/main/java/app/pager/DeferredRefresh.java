/*
 * Posted task that clears the owning adapter's refreshPending flag and then runs performRefresh on
 * it.
 */
package app.pager;

public final class DeferredRefresh implements Runnable {
    public final FragmentStateAdapterBase owner;
    public DeferredRefresh(FragmentStateAdapterBase fragmentStateAdapterBase) {
        this.owner = fragmentStateAdapterBase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        owner.refreshPending = false;
        owner.performRefresh();
    }
}
