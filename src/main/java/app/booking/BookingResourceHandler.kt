/*
 * One callback class that dispatches on an integer kind. Kind 0 treats the argument as a date
 * string and writes it into a text field. Any other kind treats the argument as a Resource and
 * uses its status to drive a booking fragment's progress indicator, navigation and snackbar. The
 * caller must pass a target and argument of the types the chosen kind expects, because both
 * branches cast without checks.
 */
package app.booking

import app.di3.Resources2
import app.galderix.ui.OneTimeBookingFragment
import com.google.android.material.textfield.TextInputEditText
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status

class BookingResourceHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A non-String argument for kind 0 throws ClassCastException here.
                val date = p1 as String
                val field = target as TextInputEditText
                field.setText(date)
            }
            else -> {
                val resource = p1 as Resource<*>
                val status = resource.status
                val fragment = target as OneTimeBookingFragment
                when (status) {
                    Status.LOADING -> {
                        val mainActivity = fragment.getMainActivity()
                        mainActivity?.showProgress()
                    }
                    Status.SUCCESS -> {
                        val mainActivity = fragment.getMainActivity()
                        mainActivity?.hideProgress()
                        fragment.getMainActivity()?.openScreen(null)
                        val finalActivity = fragment.getMainActivity()
                        finalActivity?.showSnackbar(Resources2.StringIds.your_booking_has_been_confirmed)
                    }
                    else -> {
                        val mainActivity = fragment.getMainActivity()
                        mainActivity?.hideProgress()
                        fragment.getMainActivity()?.showSnackbar(Resources2.StringIds.failed_to_create_booking, resource.message)
                    }
                }
            }
        }
    }
}
