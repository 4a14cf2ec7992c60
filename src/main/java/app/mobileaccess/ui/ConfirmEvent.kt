package app.mobileaccess.ui

import com.jalletia.one.config.model.SolnoRix

/** Log text of a floor tap on the default level screen. */
class ConfirmEvent(private val position: Int, private val item: SolnoRix) : () -> Any? {
    override fun invoke(): Any? = "onFloorSelected: position = $position, floor = $item"
}
