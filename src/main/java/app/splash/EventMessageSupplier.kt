package app.splash

/** Deferred log line of a splash event posted with no items; [kind] 0 is the plain notice. */
class EventMessageSupplier(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "postEvent: event posted"
        else -> "postEvent"
    }
}
