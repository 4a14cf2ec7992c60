/*
 * Acts as a deferred action chosen by kind: kinds 0 and 1 only build log text from a result
 * launcher or an intent action string, and any other kind logs through SelectionResultLogger, then
 * calls sendSelection on a FacilityDetailsFragment.
 */
package app.ui

import app.booking.FacilityDetailsFragment
import app.booking.SelectionResultLogger
import androidx.activity.result.ActivityResultLauncher

class ActionSupplier(
    val target: Any?, val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? =
        when (kind) {
            0 -> "launchEnableBluetoothRequest: btPermissionLauncher = ${target as ActivityResultLauncher<*>}"
            1 -> "handleIntent: action = ${target as String}"
            else -> {
                val f = target as FacilityDetailsFragment
                f.callbacks.debug(SelectionResultLogger(f))

                // The screen hands its selection back to the booking form and returns to it.
                f.sendSelection()
                Unit
            }
        }
}
