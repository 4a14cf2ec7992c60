/*
 * Click listener that opens a BookingPaymentDetailsFragment through the host fragment's
 * MainActivity and passes the booking details it was built with under the ARG_DETAILS argument
 * key.
 */
package app.booking

import android.view.View
import androidx.core.os.bundleOf
import com.jalletia.one.facility.model.BookingDetailsResponse

class BookingDetailsOpener(
    private val host: BookingDetailsFragment,
    private val details: BookingDetailsResponse
) : View.OnClickListener {

    override fun onClick(v: View) {
        host.mainActivity?.addFragment(
            BookingPaymentDetailsFragment().apply {
                arguments = bundleOf("ARG_DETAILS" to details)
            },
            true,
            false
        )
    }
}
