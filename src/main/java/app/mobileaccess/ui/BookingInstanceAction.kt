/*
 * Returns a lazily built value chosen by kind. Kinds 0 and 1 and the fallback build log message
 * strings from a date, an account deletion state or a Resource message. Kind 2 opens a booking
 * cancellation screen for the selected instances and then resets the selection, so it returns
 * Unit.
 */
package app.mobileaccess.ui

import account.ui.AccountFragment
import app.booking.BookingCancellationFragment
import app.booking.BookingInstanceListFragment
import app.splash.TaggedLogSupplier
import com.jalletia.common.model.Resource
import okhttp3.internal.toImmutableList
import androidx.core.os.bundleOf
import java.util.Date

class BookingInstanceAction(private val arg: Any?, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
            0 -> "requestInAppReview: dueDate = ${arg as Date?}"
            1 -> "checkAccountDeletionInfo: accountDeletionDate = ${(arg as AccountFragment).loadingState.value}"
            // The run block ends with notifyDataSetChanged, so this branch yields Unit rather than
            // a message.
            2 -> run {
                (arg as BookingInstanceListFragment).uiPoster.debug(TaggedLogSupplier(arg, 1))
                val mainActivity = (arg as BookingInstanceListFragment).getMainActivity()
                val selectedBookings = (arg as BookingInstanceListFragment).selectedBookings

                if (mainActivity != null) {
                    val fragment = BookingCancellationFragment()
                    // Instances are passed with ARG_CANCEL_ALL false, so only the selected ones go
                    // to the cancellation screen.
                    fragment.setArguments(
                        bundleOf(
                            "ARG_BOOKING" to (arg as BookingInstanceListFragment).booking,
                            "ARG_INSTANCES" to selectedBookings.toImmutableList(),
                            "ARG_CANCEL_ALL" to false
                        )
                    )
                    mainActivity.addFragment(fragment, true, false)
                }

                // The selection is cleared even when there was no activity to open the screen. It
                // happens after the arguments are built.
                selectedBookings.clear()
                val bookingAdapter = (arg as BookingInstanceListFragment).bookingInstancesAdapter
                // Clearing the adapter's checked items and then redrawing every row removes the
                // check marks from the list.
                bookingAdapter.checkedItems.clear()
                bookingAdapter.notifyDataSetChanged()
            }
            else -> "Error: ${(arg as Resource<*>).message}"
        }
}
