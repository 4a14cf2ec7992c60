/*
 * Dialog button listener that shows a BookingCreditsFragment only on the positive button. The
 * fragment carries the remaining booking credits under ARG_CREDITS and is shown through the
 * creating fragment's parent fragment manager.
 */
package app.booking

import android.content.DialogInterface
import androidx.core.os.bundleOf
import app.auth.verification.BookingCreditsFragment
import com.jalletia.one.facility.model.RemainingBookingCredits

class CreditsInfoClickListener(
    private val credits: RemainingBookingCredits,
    private val fragment: BookingCreationFragment
): DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // Negative and neutral clicks do nothing here.
        if (i == DialogInterface.BUTTON_POSITIVE) {
        val fragment = BookingCreditsFragment()
        fragment.arguments = bundleOf("ARG_CREDITS" to credits)
        fragment.show(this.fragment.parentFragmentManager, BookingCreditsFragment::class.java.canonicalName)
        }
    }
}
