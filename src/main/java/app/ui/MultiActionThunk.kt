package app.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import app.booking.BookingCreationFragment
import app.booking.BookingSummaryFragment
import app.logging2.DeleteResult
import app.logging2.dashIfBlank
import app.ui.callbacks.DaySelectionState
import com.jalletia.common.model.Resource
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.facility.model.BookingDetailsRequest
import com.jalletia.one.facility.model.FacilityInfo
import com.jalletia.one.view.activity.LoginActivity
import java.util.Locale

/**
 * A single zero-argument callable whose action depends on `kind`. Each branch casts `payload` to a
 * fixed type, so a mismatched pair throws ClassCastException when invoked.
 */
class MultiActionThunk(
    val payload: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * Kinds 0, 1, 3 and the else branch only build a log message string. Kinds 2, 4 and 5 act on
     * the UI and return Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val value = payload as CharSequence
            "helperText: value = $value"
        }
        1 -> {
            val maxCreditsData = payload as Resource
            "getBookingCredits: maxCreditsData = $maxCreditsData"
        }
        2 -> {
            val this_ = payload as LoginActivity
            this_.finish()
            Unit
        }
        3 -> {
            val username = payload as String
            "timerJob: username = $username"
        }
        4 -> {
            val this_ = payload as DaySelectionState
            // The binding is asserted non-null, so this throws if the view has already been
            // destroyed.
            val binding = this_.binding!!
            val checkedStates = mapOf(
                this_.daySunday to binding.firstDayCheckBox.isChecked,
                this_.dayMonday to binding.secondDayCheckBox.isChecked,
                this_.dayTuesday to binding.thirdDayCheckBox.isChecked,
                this_.dayWednesday to binding.fourthDayCheckBox.isChecked,
                this_.dayThursday to binding.fifthDayCheckBox.isChecked,
                this_.dayFriday to binding.sixthDayCheckBox.isChecked,
                this_.daySaturday to binding.seventhDayCheckBox.isChecked,
            )
            // When no day is checked, the list becomes null rather than empty, and null is what
            // gets sent in the result bundle.
            val selectedDays = checkedStates.filter { it.value }.map { it.key }.takeIf { it.isNotEmpty() }
            this_.selectionSubject.debug { "selectedDays = $selectedDays" }
            // The request and bundle keys are literal strings, so the listener must use exactly
            // the same values.
            this_.setFragmentResult(
                "DaySelectionFragment#SELECTION_RESULT",
                bundleOf("DaySelectionFragment#KEY_SELECTION" to selectedDays)
            )
            // The result is set before navigating back, so it is already posted when the previous
            // screen resumes.
            this_.mainActivity?.navigateBack(null)
            Unit
        }
        5 -> {
            val this_ = payload as BookingCreationFragment
            val binding = this_.binding!!
            val request: BookingDetailsRequest
            // One-time bookings take the start date from the start-time field and send no
            // recurrence days.
            if (this_.recurrenceType == RecurrenceType.ONE_TIME) {
                request = BookingDetailsRequest(
                    title = binding.title.text?.toString().dashIfBlank(),
                    notes = binding.notes.text?.toString(),
                    startDate = binding.startTime.text?.toString().dashIfBlank(),
                    recurrenceFrequency = RecurrenceFrequency.ONE_TIME,
                    isAllDay = binding.allDay.isChecked,
                    endTime = if (binding.allDay.isChecked) null else binding.endTime.text?.toString(),
                    endDate2 = if (binding.allDay.isChecked) null else binding.endDate.text?.toString(),
                    location = binding.location.text?.toString(),
                    category = this_.facility ?: FacilityInfo.NOT_AVAILABLE,
                )
            } else {
                val startDate: String?
                val endDate: String?
                if (this_.recurrenceType == RecurrenceType.RECURRING) {
                    // The limit of 2 splits only at the first hyphen with spaces around it, giving
                    // at most a start and an end. Text with no such separator yields one part, so
                    // start and end become the same value. For example, "09:00 - 10:00" gives
                    // "09:00" and "10:00".
                    val parts = binding.timeRange.text?.toString()?.split("\\s+-\\s+".toRegex(), 2)
                    this_.validationState.log {
                        "getTimeUpdate: updatedTime size = ${parts?.size}"
                    }
                    startDate = parts?.firstOrNull()
                    endDate = parts?.lastOrNull()
                } else {
                    startDate = null
                    endDate = null
                }
                this_.validationState.log { "bookingDate: startDate = $startDate" }
                this_.validationState.log { "bookingDate: endDate = $endDate" }
                val recurrenceFrequency = RecurrenceFrequency.fromLabel(
                    binding.frequency.text?.toString()
                )
                // The weekday list is set only for WEEKLY. Each entry is trimmed and upper-cased
                // with Locale.ROOT, so the result does not depend on the device language; for
                // example, "mon, tue" becomes [MON, TUE].
                val weeklyDate = binding.weeklyDays.text?.toString()
                    ?.takeIf { recurrenceFrequency == RecurrenceFrequency.WEEKLY }
                    ?.split("\\s*,\\s*".toRegex())
                    ?.map { it.trim().uppercase(Locale.ROOT) }
                    ?.let { ArrayList(it) }
                // The monthly code and label are sent only for MONTHLY and are left null for other
                // frequencies.
                val monthlyDate = if (recurrenceFrequency == RecurrenceFrequency.MONTHLY) {
                    this_.systemData
                } else {
                    null
                }
                request = BookingDetailsRequest(
                    title = binding.title.text?.toString().dashIfBlank(),
                    notes = binding.notes.text?.toString(),
                    startDate = startDate.dashIfBlank(),
                    endDate = endDate.dashIfBlank(),
                    recurrenceFrequency = recurrenceFrequency,
                    weeklyDate = weeklyDate,
                    monthlyDateCode = monthlyDate?.code,
                    monthlyDateLabel = monthlyDate?.label,
                    isAllDay = binding.allDay.isChecked,
                    endTime = if (binding.allDay.isChecked) null else binding.endTime.text?.toString(),
                    endDate2 = if (binding.allDay.isChecked) null else binding.endDate.text?.toString(),
                    location = binding.location.text?.toString(),
                    category = this_.facility ?: FacilityInfo.NOT_AVAILABLE,
                )
            }
            this_.validationState.log { "bookingRequest: request = $request" }
            // With payment enabled, the summary opens only after the payment request succeeds.
            // Without it, the summary opens right away.
            if (this_.facilityPaymentEnabled) {
                val bookingResult = this_.facilityViewModel.value
                    .getPaymentDetails(request)
                val lifecycleOwner = this_.viewLifecycleOwnerLiveData.value
                // When there is no view lifecycle owner, nothing is observed, so the payment
                // result is never shown.
                if (lifecycleOwner != null) {
                    bookingResult.observe(
                        lifecycleOwner,
                        Observer { resource ->
                            when (resource) {
                                is Resource.Success -> {
                                    // The binding is asserted again on each emission, so an
                                    // emission arriving after the view is destroyed throws.
                                    this_.binding!!.upcomingBookings.paymentStatusText.visibility =
                                        View.VISIBLE
                                    this_.binding!!.upcomingBookings.paymentStatusText.text =
                                        "Your Booking Request has been Submitted."
                                    this_.mainActivity?.openScreen(
                                        BookingSummaryFragment.Factory.newInstance(
                                            request,
                                            false,
                                            null,
                                            this_.bookingCreditInfo,
                                            this_.remainingBookingCredits,
                                            this_.facility
                                                ?: FacilityInfo.NOT_AVAILABLE,
                                        ),
                                        true,
                                        false,
                                    )
                                }
                                is Resource.Error<*> -> {
                                    this_.shortToastInCenter(resource.message)
                                }
                                is Resource.Progress -> {
                                    this_.binding!!.progressBar.visibility = if (resource.isLoading) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                                    // The create button is shown again on every progress update,
                                    // whether loading has started or finished.
                                    this_.binding!!.createBookingButton.visibility =
                                        View.VISIBLE
                                }
                                is Resource.Loading -> {
                                    this_.binding!!.upcomingBookings.paymentStatusText.visibility =
                                        View.VISIBLE
                                    this_.binding!!.upcomingBookings.paymentStatusText.text =
                                        "Your Booking Request is being Submitted."
                                }
                            }
                        },
                    )
                }
            } else {
                this_.mainActivity?.openScreen(
                    BookingSummaryFragment.Factory.newInstance(
                        request,
                        false,
                        null,
                        this_.bookingCreditInfo,
                        this_.remainingBookingCredits,
                        this_.facility ?: FacilityInfo.NOT_AVAILABLE,
                    ),
                    true,
                    false,
                )
            }
            Unit
        }
        else -> {
            val result = payload as DeleteResult
            "clearAppData:   isSuccessful = ${result.isSuccessful}"
        }
    }
}
