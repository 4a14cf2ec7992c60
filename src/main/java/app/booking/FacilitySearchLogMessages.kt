package app.booking

import com.jalletia.one.facility.model.TimeSlotInfo

// Log lines of the facility search result (app/booking/ui/ResourceStateHandler.kt), built only
// when the debug log is read.

/** Index of the first slot that starts at the requested time (-1 when none does). */
class StartIndexEvent(private val index: Int) : () -> Any? {
    override fun invoke(): Any? = "updateList: startIndex = $index"
}

/** Index of the last slot that ends at the requested time (-1 when none does). */
class EndIndexEvent(private val index: Int) : () -> Any? {
    override fun invoke(): Any? = "updateList: endIndex = $index"
}

/** Whether every slot of the requested range is free at one facility. */
class AvailableEvent(private val available: Boolean) : () -> Any? {
    override fun invoke(): Any? = "updateList: available = $available"
}

/** Kind 0: one slot of the range being checked; kind 1: the login result being handled. */
class CallbackEvent(private val value: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "updateList: timeSlot = ${value as TimeSlotInfo}"
        else -> "login: resource = $value"
    }
}
