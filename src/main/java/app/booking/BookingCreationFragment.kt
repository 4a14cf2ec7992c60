/*
 * Runs a booking form as a dialog fragment. The form takes a title, either one date or a recurring
 * date range with weekly or monthly options, a time period or all-day switch, a facility and
 * free-text requirements. onCreate reads the recurrence type and registers result listeners for
 * the day and facility screens, onCreateView creates the binding, and onViewCreated wires
 * listeners that revalidate and re-enable the facility field after each edit. Helper objects
 * receive the fragment itself and work on its public fields such as selectedDays, facility and
 * systemData. The title bar's "Next" runs confirmBooking, which builds a BookingDetailsRequest and
 * hands the payment-details result to BookingResourceHandler2.
 */
package app.booking

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.jalletia.common.model.Status
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.facility.model.BookingCreditInfo
import com.jalletia.one.facility.model.BookingDetailsRequest
import com.jalletia.one.facility.model.FacilityInfo
import com.jalletia.one.facility.model.RemainingBookingCredits
import com.jalletia.one.facility.model.TimeSlotInfo
import com.jalletia.one.facility.viewmodel.FacilityViewModel
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.viewxt.TimePicker
import app.R
import app.log.BundleCompat
import app.core.DateUtils
import app.databinding.BookingFormBinding
import androidx.appcompat.content.res.AppCompatResources
import mu.KLogger
import mu.KotlinLogging
import app.ui.addTextListener
import app.ui.DatePickerHelper
import app.util.DateInputFormatter
import app.ui.callbacks.DaySelectionState
import app.ui.bindClickAction
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Most state is public, so helpers such as DaySelectionListener, FacilityDetailsResultHandler and
 * TextSetAndRefreshListener, which are given this fragment, can reach it.
 */
class BookingCreationFragment : BaseHiltDialogFragment() {

    /**
     * Null until onCreateView; the methods below unwrap it with !!, so they must only run while
     * the view exists.
     */
    var binding: BookingFormBinding? = null
    /**
     * Assigned in onCreate before any view code reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recurrenceType: RecurrenceType
    var isFacilitySelected = false
    var facility: FacilityInfo? = null
    /**
     * Sent to the day screen as its current selection, and for weekly bookings trimmed and
     * uppercased into daysOfWeek.
     */
    var selectedDays: List<String>? = null
    var timeSlots: List<TimeSlotInfo>? = null
    /**
     * The chosen monthly option; loadMonthlyOptions sets it to the first loaded option, and its
     * code and label go into monthly requests.
     */
    var systemData: SystemData? = null

    var isFacilityLoaded = false
    var isRecurrenceLoaded = false

    /**
     * Logger that receives one debug line per field check in validateForm.
     */
    val validationState: KLogger = KotlinLogging.logger {}

    /**
     * Both view models are scoped to this fragment by viewModels().
     */
    private val configViewModel: ConfigViewModel by viewModels()
    val facilityViewModel: FacilityViewModel by viewModels()
    var bookingCreditInfo = BookingCreditInfo.NOT_AVAILABLE
    var remainingBookingCredits = RemainingBookingCredits.NOT_AVAILABLE
    /**
     * Filled in onCreate from the config initialization; a null setting counts as false.
     */
    var facilityPaymentEnabled = false

    /**
     * Validates the whole form, reports each result to [validationState] and enables the
     * "next" action when everything is valid. The flags decide which field errors are shown.
     */
    fun validateForm(
        showTitleError: Boolean = false,
        showOneTimeDateError: Boolean = false,
        showRecurringDateError: Boolean = false,
        showTimeError: Boolean = false,
        showWeeklyOptionsError: Boolean = false,
        showMonthlyOptionsError: Boolean = false,
        showFacilityError: Boolean = false
    ): Boolean {
        // Throws if no view exists; the text listeners that call this only live while the view
        // does.
        val binding = binding!!

        // Null, empty and whitespace-only titles all count as blank.
        val isTitleBlank = binding.textInputEditTitle.text.isNullOrBlank()
        validationState.debug { "Title valid: ${!isTitleBlank}" }
        // With the flag off, an error already on the field is left untouched rather than cleared.
        if (showTitleError) {
            binding.textInputLayoutTitle.error =
                if (isTitleBlank) getString(R.string.error_blank_booking_title) else null
        }

        val isDateValid: Boolean
        if (recurrenceType == RecurrenceType.ONE_TIME) {
            val dateText = binding.textInputEditOneTimeDate.text?.toString()
            val date = if (dateText != null) {
                try {
                    // Locale.US makes the month abbreviation English; empty or unmatched text
                    // throws and is caught, giving null.
                    SimpleDateFormat("dd MMM yyyy", Locale.US).parse(dateText)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            isDateValid = date != null
            validationState.debug { "One-time date valid: $isDateValid" }
            if (showOneTimeDateError) {
                binding.textInputLayoutOneTimeDate.error =
                    if (!isDateValid) getString(R.string.error_invalid_date_format) else null
            }
        } else {
            // Splits on a hyphen with whitespace on both sides; text with no separator yields one
            // element, so start and end become the same date.
            val dates = binding.textInputEditRecurringDate.text?.toString()?.split("\\s+-\\s+".toRegex())
            val (startDate, endDate) = Pair(
                DateUtils.parseDate(dates?.firstOrNull(), "dd MMM yyyy"),
                DateUtils.parseDate(dates?.lastOrNull(), "dd MMM yyyy")
            )
            // A one-day range, where start equals end, is accepted; an end before the start is
            // not.
            val isRangeValid =
                startDate != null && endDate != null && (startDate == endDate || endDate.after(startDate))
            validationState.debug { "Recurring date range valid: $isRangeValid" }
            if (showRecurringDateError) {
                binding.textInputLayoutRecurringDate.error =
                    if (!isRangeValid) getString(R.string.error_invalid_date_format) else null
            }

            // Text naming neither WEEKLY nor MONTHLY, including null, falls to the last branch and
            // needs no options.
            val recurrenceFrequency =
                RecurrenceFrequency[binding.textInputEditRecurrenceFrequency.text?.toString()]
            val areOptionsValid: Boolean
            if (recurrenceFrequency == RecurrenceFrequency.WEEKLY) {
                val weeklyOptions = binding.textInputEditWeeklyOptions.text?.toString()
                // The "select days" placeholder the field starts with counts as nothing chosen.
                areOptionsValid = !weeklyOptions.isNullOrBlank() &&
                        weeklyOptions != getString(R.string.select_days)
                validationState.debug { "Weekly options valid: $areOptionsValid" }
                if (showWeeklyOptionsError) {
                    binding.textInputLayoutWeeklyOptions.error =
                        if (!areOptionsValid) getString(R.string.error_invalid_weekly_options) else null
                }
            } else if (recurrenceFrequency == RecurrenceFrequency.MONTHLY) {
                val invalidMonthlyOptions = binding.textInputEditMonthlyOptions.text.isNullOrBlank()
                areOptionsValid = !invalidMonthlyOptions
                validationState.debug { "Monthly options valid: $areOptionsValid" }
                if (showMonthlyOptionsError) {
                    binding.textInputLayoutMonthlyOptions.error =
                        if (invalidMonthlyOptions) getString(R.string.error_invalid_monthly_options) else null
                }
            } else {
                areOptionsValid = true
            }
            isDateValid = isRangeValid && areOptionsValid
        }

        // Both times use the 12-hour "hh:mm a" pattern that showTimePicker writes.
        val startTime = DateUtils.parseDate(binding.textInputEditStartTime.text?.toString(), "hh:mm a")
        val endTime = DateUtils.parseDate(binding.textInputEditEndTime.text?.toString(), "hh:mm a")
        val isStartTimeValid = startTime != null
        validationState.debug { "Start time valid: $isStartTimeValid" }
        val isEndTimeValid = endTime != null
        validationState.debug { "End time valid: $isEndTimeValid" }
        // The end must be strictly after the start, so equal times fail.
        val isTimeRangeValid = isStartTimeValid && isEndTimeValid &&
                endTime != null && endTime.after(startTime ?: Date())
        validationState.debug { "Time range valid: $isTimeRangeValid" }
        // With the all-day switch on, the time fields do not affect validity.
        val isPeriodValid = binding.switchPeriod.isChecked || isTimeRangeValid
        validationState.debug { "Period valid: $isPeriodValid" }
        if (showTimeError) {
            binding.textInputLayoutStartTime.error =
                if (!isStartTimeValid) getString(R.string.error_invalid_times) else null
            binding.textInputLayoutEndTime.error =
                if (!isEndTimeValid) getString(R.string.error_invalid_times) else null
            // The range result sets the final message: any failure, including a missing time,
            // shows error_invalid_time on both fields, and success clears both.
            if (!isTimeRangeValid) {
                binding.textInputLayoutStartTime.error = getString(R.string.error_invalid_time)
                binding.textInputLayoutEndTime.error = getString(R.string.error_invalid_time)
            } else {
                binding.textInputLayoutStartTime.error = null
                binding.textInputLayoutEndTime.error = null
            }
        }

        val facilityText = binding.textInputEditFacility.text?.toString()
        // The "select facility" placeholder set in onViewCreated counts as no facility.
        val isFacilityValid = !facilityText.isNullOrBlank() &&
                facilityText != getString(R.string.select_facility)
        validationState.debug { "Facility valid: $isFacilityValid" }
        if (showFacilityError) {
            binding.textInputLayoutFacility.error =
                if (!isFacilityValid) getString(R.string.error_invalid_facility) else null
        }
        validationState.debug { "Facility selected: $isFacilityValid" }

        // The requirements field is not part of validity.
        val isValid = !isTitleBlank && isDateValid && isPeriodValid && isFacilityValid
        getMainActivity()?.setProgressVisible(isValid)
        return isValid
    }

    /**
     * "Next": with every field valid, asks what the booking would cost; BookingResourceHandler2
     * then opens the summary to review and submit it.
     */
    fun confirmBooking() {
        // Every flag is on, so pressing Next shows an error under each invalid field.
        val valid = validateForm(
            showTitleError = true,
            showOneTimeDateError = true,
            showRecurringDateError = true,
            showTimeError = true,
            showWeeklyOptionsError = true,
            showMonthlyOptionsError = true,
            showFacilityError = true
        )
        val binding = binding
        if (!valid || binding == null) return
        // A one-time booking sends its single date as both start and end.
        val dates = if (recurrenceType == RecurrenceType.ONE_TIME) {
            val date = DateInputFormatter.format(binding.textInputEditOneTimeDate.text?.toString())
            Pair(date, date)
        } else {
            // Same separator as in validateForm; a lone date gives equal start and end.
            val range = binding.textInputEditRecurringDate.text?.toString()?.split("\\s+-\\s+".toRegex())
            Pair(DateInputFormatter.format(range?.firstOrNull()), DateInputFormatter.format(range?.lastOrNull()))
        }
        val frequency = if (recurrenceType == RecurrenceType.ONE_TIME) {
            RecurrenceFrequency.ONE_TIME
        } else {
            // Unrecognized text falls back to ONE_TIME, which leaves daysOfWeek and both monthly
            // fields null.
            RecurrenceFrequency[binding.textInputEditRecurrenceFrequency.text?.toString()] ?: RecurrenceFrequency.ONE_TIME
        }
        val allDay = binding.switchPeriod.isChecked
        val request = BookingDetailsRequest(
            title = binding.textInputEditTitle.text?.toString(),
            startDate = dates.first,
            endDate = dates.second,
            recurrenceFrequency = frequency,
            daysOfWeek = if (frequency == RecurrenceFrequency.WEEKLY) selectedDays?.map { it.trim().uppercase() } else null,
            monthlyRecurrenceOption = if (frequency == RecurrenceFrequency.MONTHLY) systemData?.code else null,
            monthlyRecurrenceOptionLabel = if (frequency == RecurrenceFrequency.MONTHLY) systemData?.label else null,
            allDay = allDay,
            startTime = if (allDay) null else binding.textInputEditStartTime.text?.toString(),
            endTime = if (allDay) null else binding.textInputEditEndTime.text?.toString(),
            requirement = binding.textInputEditRequirements.text?.toString(),
            facilityId = facility?.facilityId,
            facility = facility,
        )
        // The handler is bound to this request before the cost lookup starts, so the summary it
        // opens describes the same request.
        val handler = BookingResourceHandler2(this, request)
        val result = facilityViewModel.getPaymentDetails(request)
        // Observed with the view's lifecycle owner; with no view the result is never observed and
        // the handler never runs.
        viewLifecycleOwnerLiveData.value?.let { owner -> result.observe(owner) { handler(it) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing "ARG_RECURRENCE_TYPE" entry give ONE_TIME.
        recurrenceType = arguments?.let {
            BundleCompat.getSerializableCompat(it, "ARG_RECURRENCE_TYPE", RecurrenceType::class.java)
        } ?: RecurrenceType.ONE_TIME

        val enableFacilityPayment =
            configViewModel.repository.getInitialization().enableFacilityPayment
        facilityPaymentEnabled = enableFacilityPayment ?: false

        // Registered in onCreate rather than with the view, so the day and facility screens can
        // deliver their results to this fragment when the user returns from them.
        setFragmentResultListener("DaySelectionFragment#SELECTION_RESULT", DaySelectionListener(this))

        setFragmentResultListener("FacilityDetailsFragment#SELECTION_RESULT", FacilityDetailsResultHandler(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container; the fragment framework adds the returned root itself.
        binding = BookingFormBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from another screen refreshes which option field
        // shows, and for MONTHLY reloads the options.
        updateRecurrenceViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding!!

        // Each field's listener validates the whole form but only turns on its own field's error
        // flag, so messages appear only where the user has edited.
        binding.textInputEditTitle.addTextListener {
            validateForm(showTitleError = true)
        }

        // Date listeners are attached for the current recurrence type only, matching which date
        // field is shown below.
        if (recurrenceType == RecurrenceType.ONE_TIME) {
            binding.textInputEditOneTimeDate.addTextListener {
                updateFacilityEnabled()
                validateForm(showOneTimeDateError = true)
            }
        } else {
            binding.textInputEditRecurringDate.addTextListener {
                updateFacilityEnabled()
                validateForm(showRecurringDateError = true)
            }

            // A frequency change swaps the visible option field and revalidates without showing
            // any new error.
            binding.textInputEditRecurrenceFrequency.addTextListener {
                updateRecurrenceViews()
                validateForm()
            }
            // Read before the DAILY default is written further down, so this branch sees the
            // field's text at this moment.
            val recurrenceFrequency =
                RecurrenceFrequency[binding.textInputEditRecurrenceFrequency.text?.toString()]
            if (recurrenceFrequency == RecurrenceFrequency.WEEKLY) {
                binding.textInputEditWeeklyOptions.addTextListener {
                    validateForm(showWeeklyOptionsError = true)
                }
            } else if (recurrenceFrequency == RecurrenceFrequency.MONTHLY) {
                binding.textInputEditMonthlyOptions.addTextListener {
                    validateForm(showMonthlyOptionsError = true)
                }
            }
        }

        // Time edits change both whether a facility can be picked and the time checks.
        binding.textInputEditStartTime.addTextListener {
            updateFacilityEnabled()
            validateForm(showTimeError = true)
        }

        binding.textInputEditEndTime.addTextListener {
            updateFacilityEnabled()
            validateForm(showTimeError = true)
        }

        binding.textInputEditFacility.addTextListener {
            validateForm(showFacilityError = true)
        }
        // Toggling all-day re-runs the same checks as a time edit.
        binding.switchPeriod.setOnCheckedChangeListener { _, _ ->
            updateFacilityEnabled()
            validateForm(showTimeError = true)
        }

        binding.textInputEditStartTime.apply {
            // TYPE_NULL blocks typing, so times come only from the picker.
            inputType = InputType.TYPE_NULL
            bindClickAction {
                showTimePicker(this, true) {
                    // Setting the text fires the field's text listener, which revalidates.
                    setText(it)
                }
            }
        }

        binding.textInputEditEndTime.apply {
            inputType = InputType.TYPE_NULL
            bindClickAction {
                showTimePicker(this, false) {
                    setText(it)
                }
            }
        }

        // Shows the single date field for one-time bookings, or the recurring group otherwise.
        if (recurrenceType == RecurrenceType.ONE_TIME) {
            binding.textInputLayoutOneTimeDate.visibility = View.VISIBLE
            binding.groupRecurring.visibility = View.GONE
        } else {
            binding.textInputLayoutOneTimeDate.visibility = View.GONE
            binding.groupRecurring.visibility = View.VISIBLE
        }

        binding.textInputEditOneTimeDate.apply {
            inputType = InputType.TYPE_NULL
            bindClickAction {
                val activity = getMainActivity() ?: return@bindClickAction
                // The listener writes the picked text into this field and refreshes the fragment.
                val onPicked = TextSetAndRefreshListener(this, this@BookingCreationFragment)
                DatePickerHelper.showDatePicker(DateUtils.parseDate(text?.toString(), "dd MMM yyyy"), Date(), null, activity) { millis ->
                    onPicked.invoke(DateUtils.formatDate("dd MMM yyyy", Date(millis), Locale.US))
                }
            }
        }

        binding.textInputEditRecurringDate.apply {
            inputType = InputType.TYPE_NULL
            bindClickAction {
                val activity = getMainActivity() ?: return@bindClickAction
                // The current range, if any, is split and passed to the picker as its initial
                // start and end.
                val range = text?.toString()?.split("\\s+-\\s+".toRegex())
                // DateRangeFormatter receives both picked dates and passes the result to the same
                // set-and-refresh listener.
                val onPicked = DateRangeFormatter(TextSetAndRefreshListener(this, this@BookingCreationFragment), this@BookingCreationFragment)
                DatePickerHelper.showDateRangePicker(
                    DateUtils.parseDate(range?.firstOrNull(), "dd MMM yyyy"),
                    DateUtils.parseDate(range?.lastOrNull(), "dd MMM yyyy"),
                    Date(), null, activity
                ) { from, to -> onPicked(Date(from), Date(to)) }
            }
        }

        binding.textInputEditRecurrenceFrequency.apply {
            inputType = InputType.TYPE_NULL
            // Each new view starts at DAILY; ONE_TIME is left out of the menu because recurring
            // forms never offer it.
            setText(RecurrenceFrequency.DAILY.label)
            val popUpMenu = PopupMenu(requireContext(), this)
            val options = RecurrenceFrequency.values().filter {
                it != RecurrenceFrequency.ONE_TIME
            }.map { it.label }
            options.forEach {
                popUpMenu.menu.add(it)
            }

            // Dismissing the menu drops focus from the field.
            popUpMenu.setOnDismissListener {
                binding.textInputEditRecurrenceFrequency.clearFocus()
            }
            popUpMenu.setOnMenuItemClickListener(ToolbarMenuItemListener(binding, this@BookingCreationFragment))

            bindClickAction {
                popUpMenu.show()
            }
        }

        binding.textInputEditWeeklyOptions.apply {
            inputType = InputType.TYPE_NULL
            isSingleLine = false
            setText(R.string.select_days)
            bindClickAction {
                // The current days go in as an ArrayList under "ARG_SELECTION"; the choice returns
                // through the listener registered in onCreate.
                getMainActivity()?.addFragment(
                    DaySelectionState().apply { arguments = bundleOf("ARG_SELECTION" to ArrayList(selectedDays.orEmpty())) },
                    true,
                    false,
                )
            }
        }

        binding.textInputEditMonthlyOptions.apply {
            // Gets its click action only in loadMonthlyOptions, once options have loaded.
            inputType = InputType.TYPE_NULL
        }

        binding.textInputEditFacility.apply {
            inputType = InputType.TYPE_NULL
            setText(R.string.select_facility)
            bindClickAction {
                // A new BookingCreditSearchAction is built on each tap.
                BookingCreditSearchAction(binding, this@BookingCreationFragment).invoke()
            }
        }
        // Clears errors that earlier setup may have left, so the form opens with no messages.
        binding.textInputLayoutTitle.error = null
        binding.textInputLayoutOneTimeDate.error = null
        binding.textInputLayoutRecurringDate.error = null
        binding.textInputLayoutStartTime.error = null
        binding.textInputLayoutEndTime.error = null
        binding.textInputLayoutFacility.error = null
        // Posting waits until after the current layout pass, so the rectangle uses the field's
        // real size and scrolls the requirements field into view.
        binding.textInputEditRequirements.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val field = binding.textInputEditRequirements
                field.post { field.requestRectangleOnScreen(Rect(0, 0, field.width, field.height)) }
            }
        }
    }

    override fun onConfigureTitleBar() {
        // Without a MainActivity host, the title bar is not configured.
        val mainActivity = getMainActivity() ?: return

        mainActivity.refreshState()

        // Subtitle follows the recurrence type chosen in onCreate.
        if (recurrenceType == RecurrenceType.ONE_TIME) {
            mainActivity.setSubtitle(mainActivity.getString(R.string.one_time_booking))
        } else {
            mainActivity.setSubtitle(mainActivity.getString(R.string.recurring_booking))
        }

        mainActivity.apply {
            showTitleBar()
            setDrawableAsync(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.ic_topbar_system_chevron_left
                )!!
            )
            setTextAsync(null)
            runWithRetry {
                onBackPressed()
            }
            // Starts hidden; validateForm later sets it to the form's validity.
            setProgressVisible(false)
            setDrawableSync(null)
            // The right-hand action reads "Next" and runs confirmBooking through
            // checkConnectionThen.
            setTextSync(getString(R.string.next))
            checkConnectionThen { confirmBooking() }
        }
    }

    /**
     * Writes the chosen facility's name, and the monthly option's label, into the form. The delay
     * postpones it until the form has been restored on return from the facility screen, so the
     * text is not overwritten by view setup.
     */
    class FacilityNameUpdater(
        private val binding: BookingFormBinding,
        private val fragment: BookingCreationFragment,
    ) {
        suspend fun invoke(scope: CoroutineScope) {
            delay(500L)
            // A null facility sets null text, which empties the field.
            binding.textInputEditFacility.setText(fragment.facility?.facilityName)
            // The monthly text is written only when an option with a label is held.
            fragment.systemData?.label?.let { label ->
                binding.textInputEditMonthlyOptions.setText(label)
            }
        }
    }

    override fun onConfigureBottomBar() {
        getMainActivity()?.observeConfig()
    }

    override fun getMainActivity(): MainActivity? {
        // Null when hosted by any other activity; callers return early in that case.
        return activity as? MainActivity
    }

    fun updateRecurrenceViews() {
        val binding = binding!!
        val recurrenceFrequency =
            RecurrenceFrequency[binding.textInputEditRecurrenceFrequency.text?.toString()]
        // Exactly one option field is visible for WEEKLY or MONTHLY, and neither for other
        // frequencies.
        when (recurrenceFrequency) {
            RecurrenceFrequency.WEEKLY -> {
                binding.textInputLayoutWeeklyOptions.visibility = View.VISIBLE
                binding.textInputLayoutMonthlyOptions.visibility = View.GONE
            }
            RecurrenceFrequency.MONTHLY -> {
                binding.textInputLayoutWeeklyOptions.visibility = View.GONE
                binding.textInputLayoutMonthlyOptions.visibility = View.VISIBLE
                // Each call, from onResume or a frequency change, starts a new monthly options
                // fetch.
                loadMonthlyOptions()
            }
            else -> {
                binding.textInputLayoutWeeklyOptions.visibility = View.GONE
                binding.textInputLayoutMonthlyOptions.visibility = View.GONE
            }
        }
    }

    /** The facility can only be picked once a date is chosen and the time period is valid. */
    fun updateFacilityEnabled() {
        val binding = binding!!
        // Both times are prefixed with today's date so they compare on the same day: "01:00 PM" to
        // "02:00 PM" is valid, while the reverse is not.
        val today = DateUtils.formatDate("dd-MM-yyyy", Date(), Locale.US)
        val startTimeDate = DateUtils.parseDate(
            "$today ${binding.textInputEditStartTime.text?.toString()}",
            "dd-MM-yyyy hh:mm a"
        )
        var endTimeDate = DateUtils.parseDate(
            "$today ${binding.textInputEditEndTime.text?.toString()}",
            "dd-MM-yyyy hh:mm a"
        )
        // A missing end time becomes one hour before now; with both times empty, that end is
        // compared against now and fails, so the facility stays disabled unless all-day is on.
        if (endTimeDate == null) {
            endTimeDate = Calendar.getInstance().apply {
                time = Date()
                add(Calendar.HOUR_OF_DAY, -1)
            }.time
        }

        val isValidPeriod = binding.switchPeriod.isChecked || endTimeDate!!.after(startTimeDate ?: Date())
        // Any non-empty date text counts; its format is checked only in validateForm.
        val isDateSelected = if (recurrenceType == RecurrenceType.ONE_TIME) {
            !binding.textInputEditOneTimeDate.text.isNullOrEmpty()
        } else {
            !binding.textInputEditRecurringDate.text.isNullOrEmpty()
        }
        binding.textInputEditFacility.isEnabled = isValidPeriod && isDateSelected
    }

    /** A new date changes whether a facility can be picked and, for monthly bookings, the options. */
    fun fetchFacilitiesForDate() {
        updateFacilityEnabled()
        if (RecurrenceFrequency[binding?.textInputEditRecurrenceFrequency?.text?.toString()] == RecurrenceFrequency.MONTHLY) {
            loadMonthlyOptions()
        }
    }

    /** Loads the monthly options for the first date of the recurring range. */
    fun loadMonthlyOptions() {
        val binding = binding!!
        // A missing or unparsable start date falls back to today's Date().
        val startDateText = binding.textInputEditRecurringDate.text?.toString()
            ?.split("\\s+-\\s+".toRegex())
            ?.map { it.trim() }
            ?.firstOrNull() ?: ""
        val date = try {
            SimpleDateFormat("dd MMM yyyy", Locale.US).parse(startDateText)
        } catch (e: Exception) {
            null
        } ?: Date()
        validationState.debug { "Loading monthly options for $date" }
        // Each call creates a fresh fetch and attaches its own observer for the view's lifetime.
        val systemDataLiveData = facilityViewModel.fetchSystemData(date)
        viewLifecycleOwnerLiveData.value?.let { owner ->
            systemDataLiveData.observe(owner) { resource ->
                when (resource.status) {
                    // Loading and both failure states leave the field text and systemData
                    // unchanged.
                    Status.LOADING -> Unit
                    Status.SUCCESS -> {
                        // The first option is preselected; tapping the field offers them all.
                        val options = resource.data.orEmpty()
                        systemData = options.firstOrNull()
                        // Reads the fragment's current binding, not the captured one; null stops
                        // the update.
                        val input = this.binding?.textInputEditMonthlyOptions ?: return@observe
                        systemData?.label?.let { input.setText(it) }
                        // A new menu is built on each success, and the click action below replaces
                        // any earlier one.
                        val popUpMenu = PopupMenu(requireContext(), input)
                        options.forEach { popUpMenu.menu.add(it.label) }
                        // The listener gets the whole option list so a tapped label can be matched
                        // back to its entry.
                        popUpMenu.setOnMenuItemClickListener(SystemDataMenuListener(input, this, options))
                        input.bindClickAction { popUpMenu.show() }
                    }
                    Status.ERROR, Status.CONNECTION_FAILURE -> Unit
                }
            }
        }
    }

    fun showTimePicker(
        editText: TextInputEditText,
        isStartTime: Boolean,
        onTimeSelected: (String) -> Unit
    ) {
        // Hides the keyboard before the picker opens.
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        val currentTime = try {
            // Empty or unparsable text gives null, and the picker opens without a preset time.
            SimpleDateFormat("hh:mm a", Locale.US).parse(editText.text.toString())
        } catch (e: Exception) {
            null
        }
        TimePicker.show(
            currentTime,
            TimePicker.MinuteIntervals.FIFTEEN_MINUTES,
            isStartTime,
            editText.hint?.toString(),
            childFragmentManager
        ) { selectedTime ->
            if (selectedTime != currentTime) {
                // Written in the same "hh:mm a" US pattern that validateForm and
                // updateFacilityEnabled parse.
                onTimeSelected(DateUtils.formatDate("hh:mm a", selectedTime, Locale.US))
            }
        }
    }
}
