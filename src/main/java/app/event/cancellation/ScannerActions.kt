package app.event.cancellation

/** Log text of the event editor's save: the end time sent (0 when the times were not valid). */
class ScannerActions(private val timeEnd: Long) : () -> Any? {
    override fun invoke(): Any? = "saveEvent: timeEnd = $timeEnd"
}
