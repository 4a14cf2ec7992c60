/*
 * Routes a click to one of two actions chosen at construction: each constructor stores a selector
 * and two untyped references, and onClick casts those references back to the types that
 * constructor took. Selector 0 touches the dialog's btnGotIt and forwards the click to the
 * tutorial adapter's item listener. Any other selector opens a guest list screen for the booking's
 * event, pushed onto the fragment's main activity.
 */
package app.functions

import android.view.View
import app.booking.BookingDetailsFragment
import app.ui.callbacks.GuestListFragment
import androidx.core.os.bundleOf
import com.jalletia.one.facility.model.BookingDetailsResponse

/**
 * Click listener shared by two screens; [selector] picks which action runs.
 */
class ClickHandler : View.OnClickListener {
    /**
     * Only the constructors set this: 0 for the tutorial pair and 1 for the booking pair. holder
     * and context must match it, or the casts in onClick throw ClassCastException.
     */
    val selector: Int
    val holder: Any
    val context: Any

    constructor(context: BookingDetailsFragment, context2: BookingDetailsResponse) {
        this.selector = 1
        this.holder = context
        this.context = context2
    }

    constructor(holder: TutorialDialogFragment.TutorialPagerAdapter, obj: Int, creationTip: TutorialDialogFragment) {
        this.selector = 0
        this.holder = holder
        this.context = creationTip
    }

    override fun onClick(view: View) {
        when (this.selector) {
            0 -> {
                val holder2 = this.holder as TutorialDialogFragment.TutorialPagerAdapter
                // Throws if the button was never bound
                (this.context as TutorialDialogFragment).btnGotIt
                holder2.onItemClickListener.onItemClick()
            }
            else -> {
                val fragment = this.holder as BookingDetailsFragment
                fragment.getMainActivity()?.apply {
                    // A booking with no event, or an event without an ID, falls back to event ID
                    // 0.
                    val longExtra = (this@ClickHandler.context as BookingDetailsResponse).event?.eventId ?: 0L
                    val eventType = fragment.eventType
                    val hubGuestListFragment = GuestListFragment().apply {
                        arguments = bundleOf(
                            Pair("ARG_EVENT_ID", longExtra),
                            Pair("ARG_EVENT_TYPE", eventType)
                        )
                    }
                    // Nothing happens when getMainActivity returns null.
                    addFragment(hubGuestListFragment, true, false)
                }
            }
        }
    }
}
