package app.locker.paging

/** Kind 1: the device state flow the device screen collects. */
class FlowLogMessage(private val flow: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "collectFacilityState: flow = $flow"
}
