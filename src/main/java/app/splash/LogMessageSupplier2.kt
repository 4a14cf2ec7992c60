/*
 * Depending on kind, either supplies a log message string or performs a side effect, casting
 * payload to the type that kind expects. Kinds 0, 1, 3 and the default build debug strings from an
 * account type, a resource error, a database error or a decrypted QR code. Kind 2 opens a
 * day-selection screen and returns Unit.
 */
package app.splash

import androidx.core.os.bundleOf
import app.galderix.ui.RecurringGalderixBookingFragment
import app.ui.callbacks.DaySelectionState
import com.google.firebase.database.DatabaseError
import com.jalletia.common.model.Resource
import com.jalletia.one.R
import com.jalletia.one.qr.model.QrCode
import com.jalletia.one.view.activity.SplashActivity

class LogMessageSupplier2(
    private val payload: Any?,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> "showNextScreen: accountType = ${(payload as SplashActivity).accountType}"
        1 -> "linkTenant: Error!\n${(payload as Resource<*>).message}"
        2 -> {
            val bookingFragment = payload as RecurringGalderixBookingFragment
            // Without an attached activity, kind 2 does nothing but return Unit.
            bookingFragment.mainActivity?.let { activity ->
                val selection = bookingFragment.getDays()
                val title = bookingFragment.getString(R.string.select_days2)
                activity.addFragment(DaySelectionState().apply {
                    arguments = bundleOf(
                        "ARG_SELECTION" to selection,
                        "ARG_TITLE" to title,
                    )
                }, true, false)
            }
            Unit
        }
        3 -> "getDeviceUpdateFlow: onCancelled: error = ${payload as DatabaseError}"
        else -> "getCurrentQrCode: qrCode = ${(payload as QrCode?)?.toDecryptedString()}"
    }
}
