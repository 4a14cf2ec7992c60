package app.splash

import java.util.Date

/** Log text of the event editor's save; kind 3 is the start date read from the form (null when unreadable). */
class DateSetAction(private val date: Date?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> "saveEvent: startTime = $date"
        else -> Unit
    }
}
