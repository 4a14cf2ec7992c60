package app.splash

import com.jalletia.common.model.Status
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.galderix.model.GalderixBookingRequest
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.view.activity.TabFragment
import app.galderix.ui.RecurringGalderixBookingFragment
import mobileaccess.BookingResultCallback

/**
 * Dispatches by [kind]: kinds 0, 2 and the default build log messages, kind 1 reloads
 * the user profile and kind 3 sends the recurring galderix booking request.
 */
class LazyMessageSupplier(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function0<Any> {
    /**
     * Message kinds return a String and action kinds return Unit, so callers must not depend on
     * the result type.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> "goBack: defaultTab = ${target as TabFragment}"
            1 -> {
                (target as MainActivity).reloadUserProfile(null)
                Unit
            }
            2 -> "getUpdatedUserProfileAndAccountList: getUserProfile -> ${target as Status}"
            3 -> {
                val fragment = target as RecurringGalderixBookingFragment
                val galderixInfo = fragment.savedGalderix
                // Without a saved galderix no request is made and nothing is logged.
                if (galderixInfo != null) {
                    val recurrenceValue = RecurrenceFrequency.fromCode(fragment.savedRecurrenceFrequency?.code)
                    // Fails before the request is sent when the view binding is gone.
                    fragment.binding!!
                    // A missing start date is sent as an empty string.
                    val request = GalderixBookingRequest(
                        fragment.savedStartDate ?: "",
                        fragment.endDate,
                        recurrenceValue,
                        days = if (recurrenceValue == RecurrenceFrequency.WEEKLY) fragment.days.map { it.uppercase() } else null,
                        recurrenceOption = if (recurrenceValue == RecurrenceFrequency.MONTHLY) fragment.savedRecurrenceOption?.code else null,
                        isAllDay = fragment.isAllDay,
                        startTime = fragment.savedStartTime?.time,
                        endTime = fragment.savedEndTime?.time,
                        galderixInfo = galderixInfo,
                    )
                    fragment.eventChannel.debug(RequestLogMessage(request, 3))
                    val liveData = fragment.viewModel.makeRecurringGalderixBooking(request)
                    val resultCallback = BookingResultCallback(fragment, 2)
                    // The result is observed only while a view lifecycle owner exists; otherwise
                    // the request still runs but its result is never handled.
                    fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
                        liveData.observe(owner) { result -> resultCallback.invoke(result) }
                    }
                }
                Unit
            }
            else -> "getSmartDeviceInfo: path = ${target as String}"
        }
    }
}
