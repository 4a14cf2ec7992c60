package app.core

import app.galderix.ui.RecurringGalderixBookingFragment

/** Log text of the recurring booking form; kind 4 is logged when its zone list has been filled. */
class ItemsLogMessage(private val fragment: RecurringGalderixBookingFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> "fetchZones: zones loaded for ${fragment.javaClass.simpleName}"
        else -> Unit
    }
}
