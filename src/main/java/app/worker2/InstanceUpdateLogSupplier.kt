package app.worker2

/**
 * Log text of the mobile access session: kind 1 is logged when the shared session already exists and only
 * takes the new configuration.
 */
class InstanceUpdateLogSupplier(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> ">>>>>HID ==== update config of the existing session"
        else -> Unit
    }
}
