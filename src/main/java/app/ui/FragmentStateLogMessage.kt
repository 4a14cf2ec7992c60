package app.ui

import app.booking.DeviceDetailFragment

/** Kind 2: whether the device screen skips live updates because the slider is being dragged. */
class FragmentStateLogMessage(private val fragment: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "collectFacilityState: isRefreshPending = ${(fragment as DeviceDetailFragment).isRefreshPending}"
}
