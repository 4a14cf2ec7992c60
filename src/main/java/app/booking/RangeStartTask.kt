package app.booking

import android.content.DialogInterface
import androidx.core.os.bundleOf
import app.auth.verification.BookingCreditsFragment
import com.jalletia.one.facility.model.RemainingBookingCredits

/**
 * The insufficient-credits dialog's buttons: OK opens the remaining booking credits sheet with
 * [credits], so the user sees which period ran out; Cancel and dismissing only close the dialog.
 */
class RangeStartTask(
    private val credits: RemainingBookingCredits,
    private val fragment: BookingCreationFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which != DialogInterface.BUTTON_POSITIVE || !fragment.isAdded) return
        BookingCreditsFragment().apply {
            arguments = bundleOf("ARG_CREDITS" to credits)
        }.show(fragment.parentFragmentManager, BookingCreditsFragment::class.java.canonicalName)
    }
}
