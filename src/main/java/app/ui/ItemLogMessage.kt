package app.ui

/** Kind 2: one state of the smart device as the device screen receives it. */
class ItemLogMessage(private val item: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "collectFacilityState: smartDeviceInfo = $item"
}
