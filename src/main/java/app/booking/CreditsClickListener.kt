/*
 * On click, opens a BookingCreditsFragment dialog that receives the summary fragment's booking
 * credits under "ARG_CREDITS".
 */
package app.booking

import android.view.View
import app.auth.verification.BookingCreditsFragment
import androidx.core.os.bundleOf

class CreditsClickListener(private val fragment: BookingSummaryFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val credits = fragment.bookingCredits
        val dialog = BookingCreditsFragment().apply {
            arguments = bundleOf("ARG_CREDITS" to credits)
        }
        // The dialog uses the parent fragment manager, with the class's canonical name as its tag.
        dialog.show(
            fragment.parentFragmentManager,
            BookingCreditsFragment::class.java.canonicalName
        )
    }
}
