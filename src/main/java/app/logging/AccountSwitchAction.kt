package app.logging

/** Log text of the event editor's save; kind 5 is the recurrence frequency read from the form. */
class AccountSwitchAction(private val value: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        5 -> "saveEvent: recurrenceFrequency = $value"
        else -> Unit
    }
}
