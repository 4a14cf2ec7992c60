package app.worker2

/** Log text of the access screen's online QR fetch; kind 1 is logged when a code arrives while a fetch runs. */
class QrLogMessage(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "fetchOnlineQr: code received while loading, showing it"
        else -> Unit
    }
}
