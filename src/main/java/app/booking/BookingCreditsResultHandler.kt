/*
 * Reacts to each state of the booking credit request. LOADING shows progress, ERROR goes to the
 * activity's resource error handling, and CONNECTION_FAILURE hides progress and shows the
 * connection error. SUCCESS stores the credit data on the fragment, then either shows an
 * insufficient credits dialog or opens FacilitySelectionFragment with the time slot criteria given
 * at construction. Every state is first logged through the fragment's validationState.
 */
package app.booking

import app.R
import app.dialog.AlertDialogFragment
import app.ui.LazyStateLog
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.facility.model.BookingCreditInfo
import com.jalletia.one.facility.model.RemainingBookingCredits
import com.jalletia.one.facility.model.TimeSlotCriteria
import com.selbevia.origo.api.logger.ConnectionErrors

/**
 * Handles the booking credit check: warns when the credits are insufficient, otherwise opens
 * the time slot selection for the given criteria.
 */
class BookingCreditsResultHandler(
    private val fragment: BookingCreationFragment,
    private val criteria: TimeSlotCriteria,
) : Function1<Resource<*>, Unit> {
    override fun invoke(resource: Resource<*>) {
        fragment.validationState.debug(LazyStateLog(resource, 4))
        when (resource.status) {
            Status.CONNECTION_FAILURE -> {
                fragment.getMainActivity()?.hideProgress()
                fragment.getMainActivity()?.let { activity ->
                    ConnectionErrors.show(activity)
                }
            }

            Status.LOADING -> {
                fragment.getMainActivity()?.showProgress()
            }

            Status.ERROR -> {
                // The lambda builds ShowErrorRetryAction for this fragment and resource and runs
                // it only when the activity's error handling calls it.
                fragment.getMainActivity()?.handleResourceError(
                    resource,
                ) { ShowErrorRetryAction(fragment, resource).invoke() }
            }

            Status.SUCCESS -> {
                fragment.getMainActivity()?.hideProgress()
                // SUCCESS data is expected to be a Pair of credit info and remaining credits. A
                // null pair or a null member becomes the matching NOT_AVAILABLE value, while a
                // value of another type makes the cast throw.
                val resultPair = resource.data as Pair<*, *>?
                val bookingCreditInfo = resultPair?.first as BookingCreditInfo?
                    ?: BookingCreditInfo.NOT_AVAILABLE
                val remainingCredits = resultPair?.second as RemainingBookingCredits?
                    ?: RemainingBookingCredits.NOT_AVAILABLE

                // Both values are stored before the branch, so the fragment holds the latest
                // result even when the dialog is shown.
                fragment.bookingCreditInfo = bookingCreditInfo
                fragment.remainingBookingCredits = remainingCredits

                // Only the available flag decides the branch, and CreditsInfoClickListener
                // receives the remaining credits together with the fragment for the dialog
                // buttons.
                if (!remainingCredits.available) {
                    AlertDialogFragment.Factory.createWithOptions(
                        fragment.getString(R.string.insufficient_credits_title),
                        fragment.getString(R.string.insufficient_credits_message),
                        fragment.getString(R.string.insufficient_credits_positive_button),
                        fragment.getString(R.string.insufficient_credits_negative_button),
                        0,
                        0,
                        clickListener = CreditsInfoClickListener(remainingCredits, fragment),
                    ).show(
                        fragment.childFragmentManager,
                        "BookingCreationFragment.validateBookingCredits",
                    )
                } else {
                    // Without a main activity nothing opens, and progress has already been hidden
                    // above.
                    val mainActivity = fragment.getMainActivity() ?: return
                    val selectionFragment = FacilitySelectionFragment.newInstance(
                        criteria,
                        fragment.recurrenceType,
                        fragment.systemData,
                    )
                    // The selection screen gets the fragment's recurrence type and system data as
                    // they are at this moment, not as they were when the search started.
                    mainActivity.addFragment(selectionFragment, true, false)
                }
            }
        }
    }
}
