package app.booking

internal class ConfigLoadCoroutine(
    private val enabled: Boolean,
    private val fragment: BookingListFragment
) {
    /**
     * Without the enabled flag, the no-connection state is shown and the config is never loaded.
     */
    fun load() {
        if (enabled) {
            val liveData = fragment.configViewModel.value.initialize(null)
            val observer = FunctionObserver(BookingPermissionHandler(fragment))
            // Only observe while a view lifecycle owner exists
            val owner = fragment.viewLifecycleOwnerLiveData.value
            if (owner != null) {
                liveData.observe(owner, observer)
            }
            // The loading view is hidden even when no owner was available and nothing is observed;
            // 8 is View.GONE.
            fragment.binding!!.loadingView.setVisibility(8)
        } else {
            fragment.showNoConnection()
        }
    }
}
