package app.ui.callbacks

/** Lazy log message for a tap on a row of the guest list. */
class GuestItemAction(val position: Int, val kind: Int, val item: Any?) : () -> Any? {
    override fun invoke(): Any? = "onItemClick: position = $position, item = $item"
}
