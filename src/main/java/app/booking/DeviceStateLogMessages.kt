package app.booking

// Log lines of the booking screens' helpers, built only when the debug log is read.

/** The device screen starts following the device's live state (DeviceDetailFragment). */
class EventDetailsAction : () -> Any? {
    override fun invoke(): Any? = "collectFacilityState: observing the smart device"
}

/** Kind 1: the scanner's result as the bookings tab receives it. */
class UrlLogAction(private val result: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "onScanResult: result = $result"
}
