package app.service.functions

/** Log text of the lift status watch; kind 1 logs the lift transaction id stored from the previous assignment. */
class StringMessageLambda(private val value: String?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "subscribeToLiftRtdb: previousTransactionId = $value"
        else -> Unit
    }
}
