package app.logging

/**
 * Log text of the event editor's save; kind 4 is the monthly occurrence (the selected system data,
 * null for other frequencies).
 */
class BuildingAction(private val value: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> "saveEvent: occurrenceOn = $value"
        else -> Unit
    }
}
