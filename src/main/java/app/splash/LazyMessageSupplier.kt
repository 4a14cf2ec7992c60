/*
 * Supplies a value on demand, chosen by kind. Kinds 0, 2 and the default return log text built
 * from target. Kinds 1 and 3 act and return Unit. Kind 3 builds a booking request from the
 * fragment's saved form values and sends it through the view model. It observes the returned
 * LiveData on the view lifecycle owner to drive progress and snackbars.
 */
package app.splash

import com.jalletia.common.model.Status
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.galderix.model.GalderixBookingRequest
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.view.activity.TabFragment
import app.galderix.ui.RecurringGalderixBookingFragment
import app.di3.StringIds

/**
 * Dispatches by [kind]: kinds 0, 2 and the default build log messages, kind 1 reloads
 * the user profile and kind 3 sends the recurring galderix booking request.
 */
class LazyMessageSupplier(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function0<Any> {
    /**
     * The Any return lets the same class serve as a message builder and as an action.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> "goBack: defaultTab = ${target as TabFragment}"
            1 -> {
                (target as MainActivity).userProfileViewModel.loadUserProfile()
                Unit
            }
            2 -> "getUpdatedUserProfileAndAccountList: getUserProfile -> ${target as Status}"
            3 -> {
                val fragment = target as RecurringGalderixBookingFragment
                val galderixInfo = fragment.getSavedGalderix()
                // Without a saved galderix no request is made and nothing is logged.
                if (galderixInfo != null) {
                    // A missing saved frequency passes a null code to fromName.
                    val recurrenceValue = RecurrenceFrequency.fromName(fragment.getSavedRecurrenceFrequency()?.code)
                    fragment.binding!!
                    // A missing start date is sent as an empty string. With a weekly frequency and
                    // days mon and fri, daysOfWeek becomes MON, FRI. Other frequencies send null
                    // days, and only a monthly one sends the recurrence option code.
                    val request = GalderixBookingRequest(
                        startDate = fragment.getSavedStartDate() ?: "",
                        endDate = fragment.getSavedEndDate(),
                        recurrenceFrequency = recurrenceValue,
                        daysOfWeek = if (recurrenceValue == RecurrenceFrequency.WEEKLY) fragment.getDays().map { it.uppercase() } else null,
                        monthlyRecurrenceOption = if (recurrenceValue == RecurrenceFrequency.MONTHLY) fragment.getSavedRecurrenceOption()?.code else null,
                        allDay = fragment.isAllDay(),
                        startTime = fragment.getSavedStartTime()?.time,
                        endTime = fragment.getSavedEndTime()?.time,
                        galderix = galderixInfo,
                    )
                    fragment.logger.debug { "makeRecurringGalderixBooking: request = $request" }
                    val liveData = fragment.getViewModel().bookGalderix(request)
                    // When there is no view lifecycle owner, the request is still sent but its
                    // result is not observed.
                    fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
                        liveData.observe(owner) { result ->
                            val activity = fragment.getMainActivity()
                            // Any status other than loading and success counts as a failure and
                            // shows the result's message.
                            when (result.status) {
                                Status.LOADING -> activity?.showProgress()
                                Status.SUCCESS -> {
                                    activity?.hideProgress()
                                    activity?.openScreen(null)
                                    activity?.showSnackbar(StringIds.your_booking_has_been_confirmed)
                                }
                                else -> {
                                    activity?.hideProgress()
                                    activity?.showSnackbar(StringIds.failed_to_create_booking, result.message)
                                }
                            }
                        }
                    }
                }
                Unit
            }
            else -> "getSmartDeviceInfo: path = ${target as String}"
        }
    }
}
