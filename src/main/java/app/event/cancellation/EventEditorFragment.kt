package app.event.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.R
import app.core.DateUtils
import app.databinding.FormFieldsBinding
import app.event.invitation.LogMessageSupplier
import app.functions.EventSaveAction
import app.log.BundleCompat
import app.splash.EventEditorResourceCallback
import app.logging2.eventReloadNeeded
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.common.model.UnitInfo
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.viewmodel.EventViewModel
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.view.utils.EventEditorMode
import com.jalletia.one.viewxt.TimePicker
import androidx.appcompat.content.res.AppCompatResources
import mu.KLogger
import mu.KotlinLogging
import java.util.Date
import java.util.Locale

/**
 * Creates a meeting and invites visitors, or edits one ("ARG_EDITOR_MODE"): title, event type,
 * capacity, one-time date or recurring date range with frequency (weekly days, monthly option),
 * start and end time or all day, the unit hosting it and whether guests may bring guests.
 * "ARG_RECURRENCE_TYPE" picks one-time or recurring; "ARG_EVENT_DETAILS" holds the event edited.
 * The save action is [EventSaveAction] (selector 3); the result comes back to [processResource]
 * (created) or [handleResource] (updated).
 */
class EventEditorFragment : BaseFragment() {

    var binding: FormFieldsBinding? = null

    val actionQueue: KLogger = KotlinLogging.logger {}

    val authViewModel: AuthViewModel by viewModels()
    val eventViewModel: EventViewModel by viewModels()
    val cacheViewModel: InMemoryCacheViewModel by activityViewModels()

    var mode: EventEditorMode = EventEditorMode.CREATE_NEW_EVENT
    var recurrenceType: RecurrenceType = RecurrenceType.ONE_TIME
    var event: EventDetailsResponse? = null

    /** The chosen monthly recurrence option. */
    var systemData: SystemData? = null

    /** The chosen weekdays of a weekly meeting. */
    var daysOfWeek: List<String>? = null

    /** How many units the user may host for; with none, the venue is typed in [FormFieldsBinding.textField]. */
    var unitCount: Int = 0

    /** The address of the building the meeting takes place in. */
    var buildingAddress: String = ""

    /** The fields the user has changed since the form opened. */
    private val changed = mutableSetOf<View>()

    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            mode = BundleCompat.getSerializableCompat(args, "ARG_EDITOR_MODE", EventEditorMode::class.java)
                ?: EventEditorMode.CREATE_NEW_EVENT
            recurrenceType = BundleCompat.getSerializableCompat(args, "ARG_RECURRENCE_TYPE", RecurrenceType::class.java)
                ?: RecurrenceType.ONE_TIME
            event = BundleCompat.getParcelableCompat(args, "ARG_EVENT_DETAILS", EventDetailsResponse::class.java)
        }
        actionQueue.debug(LogMessageSupplier(this, 2))
        // The weekday picker hands its selection back under this key.
        setFragmentResultListener("DaySelectionFragment#SELECTION_RESULT", DaySelectionResultListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.event_editor_fragment, container, false)
        binding = FormFieldsBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.editFive.setOnClickListener { DatePickerAction(binding.editFive, this).invoke() }
        val dayLimit = getInviteSetting(cacheViewModel)?.maxDayRecurringEvent
        binding.editSeven.setOnClickListener { ApplyDateRangeAction(this, binding.editSeven, dayLimit).invoke() }
        binding.editEight.setOnClickListener {
            showTimePicker(binding.editEight, true, TimeFieldWatcher(binding.editEight, binding, getInviteSetting(cacheViewModel)))
        }
        binding.editTwo.setOnClickListener {
            showTimePicker(binding.editTwo, false) { time ->
                binding.editTwo.setText(time)
                validateFields(false)
            }
        }
        binding.editSix.setOnClickListener { showFrequencyMenu(binding.editSix) }
        binding.editTen.setOnClickListener {
            getMainActivity()?.addFragment(app.ui.callbacks.DaySelectionState().apply {
                arguments = androidx.core.os.bundleOf("ARG_SELECTION" to ArrayList(daysOfWeek.orEmpty()))
            }, true, false)
        }
        binding.firstSwitch.setOnCheckedChangeListener { _, _ -> updateRecurrenceViews() }
        binding.labelThree.setOnClickListener(MapsLinkClickListener(this))
        event.takeIf { mode == EventEditorMode.UPDATE_EVENT }?.let { fill(binding, it) }
        // A field the user has changed shows its error while its value is wrong.
        listOf(binding.editOne, binding.editThree, binding.editFive, binding.editSeven, binding.editEight, binding.editTwo).forEach { field ->
            field.addTextChangedListener(afterTextChanged { changed += field; validateFields(false) })
        }
        updateRecurrenceViews()
        refresh()
    }

    override fun onDestroyView() {
        binding = null
        changed.clear()
        super.onDestroyView()
    }

    override fun onConfigureTitleBar() {
        // The title bar calls of the other editors (DaySelectionState, BookingCreationFragment):
        // back on the left; "save" on the right, enabled once the fields are valid.
        getMainActivity()?.apply {
            refreshState()
            setSubtitle(
                getString(if (mode == EventEditorMode.CREATE_NEW_EVENT) R.string.create_meeting else R.string.edit_meeting)
            )
            observeViewModel()
            setDrawableAsync(AppCompatResources.getDrawable(this, R.drawable.ic_topbar_system_chevron_left))
            setTextAsync(null)
            runWithRetry { onBackPressedDispatcher.onBackPressed() }
            setProgressVisible(false)
            setDrawableSync(null)
            setTextSync(getString(R.string.save))
            checkConnectionThen {
                if (validateFields(true)) {
                    showProgress()
                    EventSaveAction(this@EventEditorFragment, 3).invoke()
                }
            }
        }
    }

    override fun onConfigureBottomBar() {
        getMainActivity()?.observeConfig()
    }

    /** Loads the units the user can host for, and the monthly options of the chosen start date. */
    fun refresh(force: Boolean = false) {
        val owner = viewLifecycleOwnerLiveData.value ?: return
        if (force || unitCount == 0) {
            eventViewModel.getUnits().observe(owner) { EventEditorResourceCallback(this, 1).invoke(it) }
        }
        binding?.editSeven?.text?.toString()?.takeIf { it.isNotBlank() }?.let { onStartDateChanged(it) }
    }

    /** A new start date changes the monthly options on offer. */
    fun onStartDateChanged(startDate: String) {
        val owner = viewLifecycleOwnerLiveData.value
        val date = DateUtils.parseDate(startDate.split(Regex("\\s+-\\s+")).first(), "dd MMM yyyy")
        if (owner != null && date != null && selectedFrequency() == RecurrenceFrequency.MONTHLY) {
            @Suppress("UNCHECKED_CAST")
            eventViewModel.getSystemData(date).observe(owner) { SystemDataObserver(this).invoke(it as Resource<*>) }
        }
        validateFields(false)
    }

    fun selectedFrequency(): RecurrenceFrequency? =
        if (recurrenceType == RecurrenceType.ONE_TIME) RecurrenceFrequency.ONE_TIME
        else RecurrenceFrequency[binding?.editSix?.text?.toString()]

    /** Shows the fields that belong to the one-time or recurring form and to the chosen frequency. */
    fun updateRecurrenceViews() {
        val binding = binding ?: return
        val recurring = recurrenceType == RecurrenceType.RECURRING
        val frequency = selectedFrequency()
        binding.layoutFive.isVisible = !recurring
        binding.layoutSeven.isVisible = recurring
        binding.layoutSix.isVisible = recurring
        binding.editTen.isVisible = recurring && frequency == RecurrenceFrequency.WEEKLY
        binding.layoutFour.isVisible = recurring && frequency == RecurrenceFrequency.MONTHLY
        val allDay = binding.firstSwitch.isChecked
        binding.layoutEight.isGone = allDay
        binding.layoutTwo.isGone = allDay
        validateFields(false)
    }

    /** The chosen unit with its label, or no unit and the venue typed in. */
    fun getUnitSelection(): Pair<UnitInfo?, String?> {
        val binding = binding!!
        return if (unitCount > 0) {
            val unit = binding.dropDownField.value as UnitInfo?
            unit to (unit?.fullUnitNumber ?: binding.dropDownField.text?.toString())
        } else {
            null to binding.textField.text?.toString()
        }
    }

    /**
     * Checks every field; shows the errors of all fields when [showErrors] is set, else those of the
     * fields the user has changed. The save action is enabled only while the form is valid.
     */
    fun validateFields(showErrors: Boolean = false): Boolean {
        val binding = binding ?: return false
        val titleValid = !binding.editOne.text.isNullOrBlank()
        val capacityValid = (binding.editThree.text?.toString()?.toIntOrNull() ?: 0) > 0
        val dateValid = if (recurrenceType == RecurrenceType.ONE_TIME) {
            DateUtils.parseDate(binding.editFive.text?.toString(), "dd MMM yyyy") != null
        } else {
            val dates = binding.editSeven.text?.toString()?.split(Regex("\\s+-\\s+"))
            val start = DateUtils.parseDate(dates?.firstOrNull(), "dd MMM yyyy")
            val end = DateUtils.parseDate(dates?.lastOrNull(), "dd MMM yyyy")
            val rangeValid = start != null && end != null && !end.before(start)
            val optionsValid = when (selectedFrequency()) {
                RecurrenceFrequency.WEEKLY -> !daysOfWeek.isNullOrEmpty()
                RecurrenceFrequency.MONTHLY -> systemData != null
                null -> false
                else -> true
            }
            rangeValid && optionsValid
        }
        val start = DateUtils.parseDate(binding.editEight.text?.toString(), "hh:mm a")
        val end = DateUtils.parseDate(binding.editTwo.text?.toString(), "hh:mm a")
        // A start already past (the first day at the start time) is an invalid time too.
        val firstDay = if (recurrenceType == RecurrenceType.ONE_TIME) binding.editFive.text?.toString()
        else binding.editSeven.text?.toString()?.split(Regex("\\s+-\\s+"))?.firstOrNull()
        val startAt = DateUtils.parseDate("$firstDay, ${binding.editEight.text}", "dd MMM yyyy, hh:mm a")
        val isNowOrAfter = startAt == null || !startAt.before(Date())
        actionQueue.debug(IsNowOrAfterLog(isNowOrAfter))
        val startValid = binding.firstSwitch.isChecked || (start != null && isNowOrAfter)
        val endValid = binding.firstSwitch.isChecked || (end != null && (start == null || end.after(start)))
        val timeValid = startValid && endValid
        val venueValid = unitCount > 0 || !binding.textField.text.isNullOrBlank()
        fun shown(field: View) = showErrors || field in changed
        if (shown(binding.editOne)) binding.layoutOne.error = if (titleValid) null else getString(R.string.error_blank_booking_title)
        if (shown(binding.editThree)) binding.layoutThree.error = if (capacityValid) null else getString(R.string.error_blank_max_visitors)
        val dateError = if (dateValid) null else getString(R.string.error_invalid_date_format)
        if (shown(binding.editFive)) binding.layoutFive.error = dateError
        if (shown(binding.editSeven)) binding.layoutSeven.error = dateError
        if (shown(binding.editEight)) binding.layoutEight.error = if (startValid) null else getString(R.string.error_invalid_time)
        if (shown(binding.editTwo)) binding.layoutTwo.error = if (endValid) null else getString(R.string.error_invalid_time)
        val valid = titleValid && capacityValid && dateValid && timeValid && venueValid
        actionQueue.debug { "validateFields: valid = $valid" }
        getMainActivity()?.setProgressVisible(valid)
        return valid
    }

    /** The result of creating the meeting: on success the invitation can be shared. */
    fun processResource(resource: Resource<*>) {
        when (resource.status) {
            Status.LOADING -> getMainActivity()?.showProgress()
            Status.SUCCESS -> {
                getMainActivity()?.hideProgress()
                cacheViewModel.eventReloadNeeded = true
                val created = resource.data as EventDetailsResponse?
                val listener = InvitationDialogListener(this, created)
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.share_invitation)
                    .setPositiveButton(R.string.ok, listener)
                    .setNegativeButton(R.string.close, listener)
                    .show()
            }
            else -> ErrorResultHandler(this, resource).invoke()
        }
    }

    /** The result of saving an edited meeting: back to the details on success. */
    fun handleResource(resource: Resource<*>) {
        when (resource.status) {
            Status.LOADING -> getMainActivity()?.showProgress()
            Status.SUCCESS -> {
                getMainActivity()?.hideProgress()
                cacheViewModel.eventReloadNeeded = true
                getMainActivity()?.onBackPressed()
            }
            else -> ErrorResultHandler(this, resource).invoke()
        }
    }

    fun showTimePicker(input: TextInputEditText, isStartTime: Boolean, onTimeSelected: (String) -> Unit) {
        val current = DateUtils.parseDate(input.text?.toString(), "hh:mm a")
        TimePicker.show(
            current,
            TimePicker.MinuteIntervals.FIFTEEN_MINUTES,
            isStartTime,
            input.hint?.toString(),
            childFragmentManager,
            TimeFormatCallback(this, onTimeSelected, current)
        )
    }

    private fun showFrequencyMenu(input: TextInputEditText) {
        val popup = PopupMenu(requireContext(), input)
        RecurrenceFrequency.entries.filter { it != RecurrenceFrequency.ONE_TIME }.forEach { popup.menu.add(it.label) }
        popup.setOnMenuItemClickListener { item ->
            input.setText(item.title)
            updateRecurrenceViews()
            binding?.editSeven?.text?.toString()?.takeIf { it.isNotBlank() }?.let { onStartDateChanged(it) }
            true
        }
        popup.setOnDismissListener(FocusOnDismissListener(this))
        popup.show()
    }

    private fun fill(binding: FormFieldsBinding, event: EventDetailsResponse) {
        binding.editOne.setText(event.eventTitle)
        binding.editNine.setText(event.description)
        binding.editThree.setText(event.maxVisitors?.toString())
        binding.secondSwitch.isChecked = event.issueVisitorPass == true
        binding.firstSwitch.isChecked = event.allDay == true
        binding.textField.setText(event.venue)
        binding.dropDownField.value = event.officeCentreUnit
        binding.dropDownField.setText(event.officeCentreUnit?.fullUnitNumber)
        binding.editFive.setText(event.startDateString)
        binding.editSeven.setText(getString(R.string.range_dash_string, event.startDateString, event.endDateString))
        binding.editSix.setText(event.recurrenceFrequency?.label)
        binding.editEight.setText(event.startTimeString)
        binding.editTwo.setText(event.endTimeString)
        daysOfWeek = event.daysOfWeek
        buildingAddress = event.blockAddress.orEmpty()
    }

    private fun afterTextChanged(block: () -> Unit) = object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: android.text.Editable?) = block()
    }

    /** Hands each value the view model publishes to [consumer]. */
    class ConsumerObserver<T>(private val consumer: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) = consumer(value)
    }
}
