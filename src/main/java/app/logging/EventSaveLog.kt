package app.logging

/** Log text of the event editor's save; kind 1 is the start time sent (0 when the times were not valid). */
class EventSaveLog(private val value: Long, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "saveEvent: timeStart = $value"
        else -> Unit
    }
}
