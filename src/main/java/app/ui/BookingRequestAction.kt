/*
 * Builds a log message chosen by kind from a PickOrCaptureImageContract's output, a
 * BookingDetailsRequest, or, for any other kind, the last login time read through the
 * LoginFragment.
 */
package app.ui

import app.login2.LoginFragment
import com.jalletia.one.facility.model.BookingDetailsRequest

class BookingRequestAction(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> "ImagePicker.parseResult: output = ${(target as PickOrCaptureImageContract).output}"
        1 -> "confirmBooking: booking = ${target as BookingDetailsRequest}"
        else -> "showMainScreen: officeCentreId = ${(target as LoginFragment).authViewModel.repository.getLastLoginTime()}"
    }
}
