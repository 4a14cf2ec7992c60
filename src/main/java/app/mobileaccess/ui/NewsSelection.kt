package app.mobileaccess.ui

/** Log text of the access screen's account switch; kind 1 is logged once the new account is set. */
class NewsSelection(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "onAccountChange: account switched, reloading the account header and the QR code"
        else -> Unit
    }
}
