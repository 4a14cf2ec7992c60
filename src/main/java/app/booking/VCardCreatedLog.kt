package app.booking

/** Log message about a namecard being built; [kind] 2 is the new, still empty vCard. */
class VCardCreatedLog(private val payload: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        2 -> "toVCard: vCard created = $payload"
        else -> "toVCard: $payload"
    }
}
