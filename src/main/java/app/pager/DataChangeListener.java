/*
 * Adapter data observer that asks the shared Refresher to refresh with true whenever the adapter
 * reports a change.
 */
package app.pager;

public final class DataChangeListener extends FragmentStateAdapterBase.AdapterObserver {
    public final FragmentStateAdapterBase.Refresher refresher;
    public DataChangeListener(FragmentStateAdapterBase.Refresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void onChanged() {
        refresher.refresh(true);
    }
}
