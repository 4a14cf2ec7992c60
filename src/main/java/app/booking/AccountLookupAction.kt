package app.booking

import app.auth.verification.BookingTypeSelectionFragment

/**
 * The bookings tab's "+" action: opens the booking type sheet (one-time or recurring), the same
 * sheet a stored NEW_BOOKING flag opens on resume.
 */
class AccountLookupAction(private val fragment: BookingListFragment) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) return
        BookingTypeSelectionFragment().show(
            fragment.parentFragmentManager,
            BookingTypeSelectionFragment::class.java.canonicalName
        )
    }
}
