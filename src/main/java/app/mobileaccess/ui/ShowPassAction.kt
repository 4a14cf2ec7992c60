/*
 * Shows a new CardDetailsFragment on the receiver's parentFragmentManager, tagged with that
 * class's canonical name.
 */
package app.mobileaccess.ui

import app.auth.verification.CardDetailsFragment

// Shows pass
class ShowPassAction(private val receiver: MobileAccessFragment) : () -> Unit {
    override operator fun invoke() {
        CardDetailsFragment().show(
            receiver.parentFragmentManager,
            CardDetailsFragment::class.java.canonicalName
        )
    }
}
