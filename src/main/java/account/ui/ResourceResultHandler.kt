/*
 * Applies a request's Resource states to one of two screens picked by variant. For the recurring
 * booking screen, success stores the recurrence options and fills their dropdown, and errors hide
 * loading and show a snackbar. For the account screen, success stores the deletion buffer days and
 * a formatted deletion date, each followed by a call to eventChannel.debug; loading, error and
 * connection failure drive progress and error handling.
 */
package account.ui

import app.di3.StringIds
import com.jalletia.one.common.model.SystemData
import app.galderix.ui.RecurringGalderixBookingFragment
import app.mobileaccess.ui.BookingInstanceAction
import app.splash.MultiLogFunction
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.config.model.InitializationResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ResourceResultHandler(private val fragment: AnalyticsBaseFragment, private val variant: Int) : (Resource<*>) -> Unit {
    override fun invoke(it: Resource<*>) {
        // Any nonzero variant assumes the fragment is a RecurringGalderixBookingFragment; zero
        // assumes an AccountFragment. A mismatched fragment throws a ClassCastException.
        if (variant != 0) {
            val b = fragment as RecurringGalderixBookingFragment
            when (it.status) {
                Status.SUCCESS -> {
                    // Null data becomes an empty list, so the dropdown is filled with no options;
                    // the list cast is unchecked.
                    b.setRecurrenceOptionList(it.data as List<SystemData>? ?: emptyList())
                    b.hideLoading()
                    b.populateRecurrenceOptionDropdown()
                }
                Status.LOADING -> {}
                Status.ERROR, Status.CONNECTION_FAILURE -> {
                    b.hideLoading()
                    b.getMainActivity()?.showSnackbar(StringIds.error_unknown, it.message)
                }
            }

        } else {
            val b = fragment as AccountFragment
            when (it.status) {
                Status.SUCCESS -> {
                    b.getMainActivity()?.hideProgress()
                    val response = it.data as InitializationResponse?
                    val bufferDays = response?.accountDeletionBufferDays ?: 0
                    // A missing response or missing buffer days store 0.
                    b.selectedIndex.intValue = bufferDays
                    b.eventChannel.debug(MultiLogFunction(b, 1))
                    // The date is converted with toLong and read as epoch milliseconds, formatted
                    // with English month names; e.g. 86400000 gives 02 Jan 1970 when the default
                    // zone is UTC.
                    val dateString = response?.accountDeletionDate?.let { date ->
                        SimpleDateFormat("dd MMM yyyy", Locale.US).format(Date(date.toLong()))
                    }
                    // Null when the response or its deletion date is missing.
                    b.loadingState.value = dateString
                    b.eventChannel.debug(BookingInstanceAction(b, 1))

                }
                Status.LOADING -> {
                    b.getMainActivity()?.showProgress()
                }
                Status.ERROR -> {
                    b.getMainActivity()?.handleResourceError(it) { ResourceErrorAction(b, it).invoke() }
                }
                Status.CONNECTION_FAILURE -> {
                    b.getMainActivity()?.hideProgress()
                    b.getMainActivity()?.checkConnection {}
                }
            }
        }
    }

}
