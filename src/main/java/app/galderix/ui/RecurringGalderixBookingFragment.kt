/*
 * Drives a form for booking a galderix on a recurring schedule: zone, start and end date,
 * frequency with weekly days or a monthly option, start and end time or all day, and a desk. Every
 * field and every fetched choice list is kept as JSON or text in sharedPreferences under the
 * companion keys, and the widgets only mirror that store, so each getter reads back what its
 * setter wrote. Choices cascade through pairs of load and populate methods: a loader fetches from
 * GalderixViewModel only when its cached list is empty, then its populate method picks a value and
 * may start the next loader, so a zone leads to start times and a start time leads to end times.
 * After each change, updateSubmitButton checks whether the form is complete. showLoading and
 * hideLoading share one counter, so overlapping fetches show a single progress indicator.
 */
package app.galderix.ui

import app.splash.LazyMessageSupplier
import app.log.BundleCompat
import androidx.appcompat.content.res.AppCompatResources
import mu.KotlinLogging
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalletia.common.model.Status
import com.jalletia.one.R
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.galderix.model.GalderixInfo
import com.jalletia.one.galderix.model.GalderixZoneInfo
import com.jalletia.one.galderix.model.TimeSlotCriteria
import com.jalletia.one.galderix.model.TimeSlotInfo
import com.jalletia.one.galderix.viewmodel.GalderixViewModel
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.viewxt.TextInputDropDown
import com.jalletia.one.viewxt.TextInputSelection
import com.jalletia.one.viewxt.TextInputView
import app.ui.DatePickerHelper
import app.databinding.RecurringBookingBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import app.log.PrefsCache
import app.core.DateFormatter

class RecurringGalderixBookingFragment : BaseHiltFragmentC() {
    val logger: mu.KLogger = KotlinLogging.logger {}
    /**
     * Built by hand in onCreateView and read with !! afterwards, so the populate methods and
     * showDatePicker may run only while a view exists. The setters use ?. instead, and when it is
     * null they only change the stored value.
     */
    var binding: RecurringBookingBinding? = null
    /**
     * Number of fetches counted by showLoading and not yet ended by hideLoading. Progress is shown
     * when it rises from 0 and hidden when it drops back to 0 or below.
     */
    var pendingRequests = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.debug { "onCreate" }
        super.onCreate(savedInstanceState)
        
        // Registered with this fragment as lifecycle owner, so the dispatcher routes back presses
        // to it only while the fragment is started. Back then wipes the whole form through
        // clearForm instead of the default behaviour.
        getMainActivity()?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                logger.debug { "handleOnBackPressed" }
                clearForm()
            }
        })
        
        // Each new instance starts from an empty form with today as its start date. Selections and
        // cached choice lists left in the store by an earlier instance are overwritten here, and
        // the emptied caches make every loader fetch afresh on first view.
        setZone(null)
        setZoneList(emptyList())
        val today = Date()
        // Stored in the same dd MMM yyyy US-locale form that showDatePicker produces and parses,
        // and that loadRecurrenceOptions parses again.
        setStartDate(SimpleDateFormat("dd MMM yyyy", Locale.US).format(today))
        setEndDate(null)
        setRecurrenceFrequencyList(emptyList())
        setRecurrenceFrequency(null)
        setRecurrenceOptionList(emptyList())
        setRecurrenceOption(null)
        setAllDay(false)
        setStartTimeList(emptyList())
        setStartTime(null)
        setEndTimeList(emptyList())
        setEndTime(null)
        setGalderix(null)
        setDays(emptyList())
    }
    
    override fun onCreateView(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        
        // Views are looked up one by one inside the run block. A missing view makes return@run
        // leave the block and fall through to the throw below.
        val root = inflater.inflate(R.layout.recurring_galderix_booking_fragment, parent, false)
        // Holds the id of the view being looked up, so a missing one can be reported
        var id = R.id.flowTime
        run {
            val flowTime = root.findViewById<Flow>(id) ?: return@run
            // The layout root must be a NestedScrollView; otherwise this cast throws
            // ClassCastException instead of the missing-view error.
            val rootView = root as NestedScrollView
            id = R.id.itemContainer
            val itemContainer = root.findViewById<ConstraintLayout>(id) ?: return@run
            id = R.id.switchAllDay
            val switchAllDay = root.findViewById<SwitchMaterial>(id) ?: return@run
            id = R.id.textInputDropdownEndTime
            val textInputDropdownEndTime = root.findViewById<TextInputDropDown>(id) ?: return@run
            id = R.id.textInputDropdownRecurrenceFreq
            val textInputDropdownRecurrenceFreq = root.findViewById<TextInputDropDown>(id) ?: return@run
            id = R.id.textInputDropdownRecurrenceOptions
            val textInputDropdownRecurrenceOptions = root.findViewById<TextInputDropDown>(id) ?: return@run
            id = R.id.textInputDropdownStartTime
            val textInputDropdownStartTime = root.findViewById<TextInputDropDown>(id) ?: return@run
            id = R.id.textInputDropdownZone
            val textInputDropdownZone = root.findViewById<TextInputDropDown>(id) ?: return@run
            id = R.id.textInputSelectionDaysOfWeek
            val textInputSelectionDaysOfWeek = root.findViewById<TextInputSelection>(id) ?: return@run
            id = R.id.textInputSelectionEndDate
            val textInputSelectionEndDate = root.findViewById<TextInputSelection>(id) ?: return@run
            id = R.id.textInputSelectionGalderix
            val textInputSelectionGalderix = root.findViewById<TextInputSelection>(id) ?: return@run
            id = R.id.textInputSelectionStartDate
            val textInputSelectionStartDate = root.findViewById<TextInputSelection>(id) ?: return@run
            id = R.id.textViewAllDay
            // The two text views only have to exist; they are not passed into the binding.
            root.findViewById<TextView>(id) ?: return@run
            id = R.id.textViewPeriod
            root.findViewById<TextView>(id) ?: return@run
            binding = RecurringBookingBinding(
                rootView,
                flowTime,
                itemContainer,
                switchAllDay,
                textInputDropdownEndTime,
                textInputDropdownRecurrenceFreq,
                textInputDropdownRecurrenceOptions,
                textInputDropdownStartTime,
                textInputDropdownZone,
                textInputSelectionDaysOfWeek,
                textInputSelectionEndDate,
                textInputSelectionGalderix,
                textInputSelectionStartDate,
            )
            // Returning here skips the throw, and binding is set before the view is handed back.
            return binding!!.root
        }
        // Reached only after a failed lookup; id still holds that view's id, so the message names
        // the exact resource.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logger.debug { "onViewCreated" }
        super.onViewCreated(view, savedInstanceState)
        // Both loaders start before the listeners below are attached. They observe through
        // viewLifecycleOwnerLiveData, which already holds the view's owner at this point, so their
        // results stop arriving once the view is destroyed.
        loadZones()
        loadRecurrenceFrequencies()

        // Day names come back from DaySelectionFragment as a list under its selection key; a
        // cancelled selection keeps the old days.
        setFragmentResultListener("DaySelectionFragment#SELECTION_RESULT", DaySelectionResultHandler(this))

        // The stored days are shown as one comma-separated string. Tapping hands a
        // DaySelectionState to the activity's showFragment, and the picked days come back through
        // the listener above.
        binding!!.textInputSelectionDaysOfWeek.setText(getDays().joinToString())
        binding!!.textInputSelectionDaysOfWeek.onClickListener = {
            getMainActivity()?.showFragment(app.ui.callbacks.DaySelectionState())
        }

        // Reads back the stored start date, which is today after onCreate unless a picker or
        // clearForm changed it since.
        val startDate = getSavedStartDate()
        binding!!.textInputSelectionStartDate.setText(startDate)
        // The binding is captured once in a local, so the click lambda does not use binding!! when
        // the click happens.
        val startDateBinding = binding!!
        startDateBinding.textInputSelectionStartDate.onClickListener = {
            showDatePicker(startDateBinding.textInputSelectionStartDate, null) { date ->
                setStartDate(date)
                // Slots and monthly options depend on the start date, so they are fetched again.
                setStartTimeList(emptyList())
                setStartTime(null)
                setEndTimeList(emptyList())
                setEndTime(null)
                setRecurrenceOptionList(emptyList())
                setRecurrenceOption(null)
                // With a frequency saved, loadRecurrenceOptions fetches options for the new date,
                // and its populate step calls loadStartTimes when options come back. Without a
                // frequency, start times load directly, but only once a zone exists.
                if (getSavedRecurrenceFrequency() != null) loadRecurrenceOptions()
                else if (getSavedZone() != null) loadStartTimes()
                updateSubmitButton()
            }
        }

        val endDate = getSavedEndDate()
        binding!!.textInputSelectionEndDate.setText(endDate)
        val endDateBinding = binding!!
        // The stored start date is read when the click happens and passed as the picker's second
        // argument, so the end-date picker follows the current start.
        endDateBinding.textInputSelectionEndDate.onClickListener = {
            showDatePicker(endDateBinding.textInputSelectionEndDate, getSavedStartDate()) { date ->
                setEndDate(date)
                updateSubmitButton()
            }
        }

        // Restores the switch from the store. The click listener reads the checked state after the
        // toggle and writes it back through setAllDay.
        binding!!.switchAllDay.isChecked = isAllDay()
        val allDayBinding = binding!!
        allDayBinding.switchAllDay.setOnClickListener {
            setAllDay(allDayBinding.switchAllDay.isChecked)
            updateSubmitButton()
        }

        // The picker left with back reports no galderix; the desk chosen before then stays.
        setFragmentResultListener("GalderixSelectionFragment#SELECTION_RESULT") { _, bundle ->
            setGalderix(BundleCompat.getParcelableCompat(bundle, "GalderixSelectionFragment#KEY_GALDERIX", GalderixInfo::class.java) ?: getSavedGalderix())
            updateSubmitButton()
        }
        binding!!.textInputSelectionGalderix.onClickListener = {
            // The desks free for the whole recurrence are fetched, then the desk picker opens with
            // them (GalderixSelectionHandler2); nothing happens before a zone and a start date.
            val zone = getSavedZone()
            val startDate = getSavedStartDate()
            if (zone != null && startDate != null) {
                // Unlike loadStartTimes and loadEndTimes, these criteria pass the days and the
                // monthly option whatever the frequency, and they also carry the all-day flag and
                // the end time.
                val criteria = TimeSlotCriteria(
                    galderixZoneId = zone.id,
                    galderixId = null,
                    startDate = startDate,
                    endDate = getSavedEndDate(),
                    recurrenceFrequency = RecurrenceFrequency.fromName(getSavedRecurrenceFrequency()?.code),
                    daysOfWeek = getDays(),
                    monthlyRecurrenceOption = getSavedRecurrenceOption()?.code,
                    allDay = isAllDay(),
                    startTime = getSavedStartTime()?.time,
                    endTime = getSavedEndTime()?.time
                )
                showLoading()
                val availability = getViewModel().getAvailability(zone.id, criteria)
                // Observed only while the view's lifecycle owner is known. The observer receives
                // this fragment together with the zone and criteria used for the query.
                viewLifecycleOwnerLiveData.value?.let { owner ->
                    availability.observe(owner, GalderixSelectionHandler2(this@RecurringGalderixBookingFragment, zone, criteria))
                }
            }
        }
    }

    override fun getMainActivity() = activity as? MainActivity
    override fun onConfigureTitleBar() {
        getMainActivity()?.apply {
            refreshState()
            setSubtitle(getString(R.string.recurring_booking))
            observeViewModel()
            // The !! throws if the back chevron drawable cannot be loaded.
            val backIcon =
                    AppCompatResources.getDrawable(
                            this,
                            R.drawable.ic_topbar_system_chevron_left
                    )!!
            setDrawableAsync(backIcon)
            setTextAsync(null)
            runWithRetry { clearForm() }

            // Submit is on only while the whole form validates, also when the bar is set again on
            // the return from a picker.
            updateSubmitButton()
            setDrawableSync(null)
            setTextSync(getString(R.string.submit))
            checkConnectionThen { LazyMessageSupplier(this@RecurringGalderixBookingFragment, 3).invoke() }
        }
    }

    override fun onConfigureBottomBar() {
        getMainActivity()?.observeConfig()
    }

    /**
     * Keys for the form state in sharedPreferences. Each one is written by exactly one setter and
     * read by exactly one getter below.
     */
    companion object {
        private const val KEY_ALL_DAY = "rhbf_allday"
        private const val KEY_DAYS = "rhbf_days"
        private const val KEY_END_DATE = "rhbf_enddate"
        private const val KEY_END_TIME = "rhbf_endtime"
        private const val KEY_END_TIME_LIST = "rhbf_endtimelist"
        private const val KEY_GALDERIX = "rhbf_galderix"
        private const val KEY_RECURRENCE_FREQUENCY = "rhbf_recfreq"
        private const val KEY_RECURRENCE_FREQUENCY_LIST = "rhbf_recfreqlist"
        private const val KEY_RECURRENCE_OPTION = "rhbf_recopt"
        private const val KEY_RECURRENCE_OPTION_LIST = "rhbf_recoptlist"
        private const val KEY_START_DATE = "rhbf_startdate"
        private const val KEY_START_TIME = "rhbf_starttime"
        private const val KEY_START_TIME_LIST = "rhbf_starttimelist"
        private const val KEY_ZONE = "rhbf_zone"
        private const val KEY_ZONE_LIST = "rhbf_zonelist"
    }

    /**
     * Must be assigned before onCreate runs, since its setters write here; reading a lateinit
     * property before assignment throws.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * owner is this fragment itself, so the view model is scoped to the fragment's ViewModelStore
     * and lives as long as the fragment, not its view. LazyThreadSafetyMode.NONE skips
     * synchronization.
     */
    private val owner: ViewModelStoreOwner by
            lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * The factory and creation extras come from owner when it implements
     * HasDefaultViewModelProviderFactory; otherwise the fragment's default factory and empty
     * extras are used. Nothing is created until getViewModel reads value, and later reads return
     * the same instance.
     */
    private val viewModelLazy: ViewModelLazy<GalderixViewModel> =
        ViewModelLazy(
            GalderixViewModel::class,
            { owner.viewModelStore },
            {
                val hasFactory = owner as? HasDefaultViewModelProviderFactory
                hasFactory?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
            },
            {
                val hasExtras = owner as? HasDefaultViewModelProviderFactory
                hasExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        )

    fun getViewModel(): GalderixViewModel = viewModelLazy.value

    /**
     * Called once start slots are cached or their fetch has ended. An empty list means the fetch
     * failed or found nothing, so a snackbar is shown and the form is revalidated. Otherwise the
     * saved start time is kept, or the first slot is chosen: with three slots and none saved, the
     * first one is stored and shown.
     */
    fun populateStartTimeDropdown() {
        if (getStartTimeList().isEmpty()) {
            getMainActivity()?.let { activity ->
                activity.showSnackbar(R.string.unable_to_fetch_timeslots)
            }
            updateSubmitButton()
            return
        }

        val savedStartTime = getSavedStartTime()
        val startTime = savedStartTime ?: getStartTimeList().firstOrNull()
        setStartTime(startTime)

        val b = binding!!

        b.textInputDropdownStartTime.apply {
            textTransformation = { (it as TimeSlotInfo).time }
            setText(startTime?.time)
            value = startTime
            // End slots depend on the start time, so they are loaded right after it is stored. If
            // an end list is already cached, this only refills the end dropdown.
            loadEndTimes()
            // A new start time makes the old end slots invalid. They are emptied first, so
            // loadEndTimes fetches again instead of reusing them.
            onItemSelectedListener = { item, _ ->
                setStartTime(item as? TimeSlotInfo)
                setEndTimeList(emptyList())
                setEndTime(null)
                loadEndTimes()
                updateSubmitButton()
            }
            setListItems(getStartTimeList())
        }
    }

    /**
     * Unlike the time and option dropdowns, no default is picked. The frequency stays unset until
     * the user chooses one, and until then updateSubmitButton keeps the form invalid.
     */
    fun populateRecurrenceFrequencyDropdown() {
        if (getRecurrenceFrequencies().isEmpty()) {
            getMainActivity()?.let { activity ->
                activity.showSnackbar(R.string.error_unknown)
            }
            updateSubmitButton()
            return
        }
        binding!!.textInputDropdownRecurrenceFreq.apply {
            textTransformation = { (it as SystemData).label.orEmpty() }
            val frequency = getSavedRecurrenceFrequency()
            setText(frequency?.label)
            value = getSavedRecurrenceFrequency()
            updateSubmitButton()
            // Picking a frequency loads the monthly options, but loadRecurrenceOptions fetches
            // only when none are cached, so a list cached earlier is reused.
            onItemSelectedListener = { item, _ ->
                setRecurrenceFrequency(item as? SystemData)
                loadRecurrenceOptions()
                updateSubmitButton()
            }
            setListItems(getRecurrenceFrequencies())
        }
    }

    /**
     * An empty option list, from a failed or empty fetch, shows a generic error. Otherwise the
     * saved option or the first one is stored, and start times are loaded for it.
     */
    fun populateRecurrenceOptionDropdown() {
        if (getRecurrenceOptions().isEmpty()) {
            getMainActivity()?.let { activity ->
                activity.showSnackbar(R.string.error_unknown)
            }
            updateSubmitButton()
            return
        }

        val savedRecurrenceOption = getSavedRecurrenceOption()
        val recurrenceOption = savedRecurrenceOption ?: getRecurrenceOptions().firstOrNull()
        setRecurrenceOption(recurrenceOption)

        val b = binding!!

        b.textInputDropdownRecurrenceOptions.apply {
            textTransformation = { (it as SystemData).label.orEmpty() }
            setText(recurrenceOption?.label)
            value = recurrenceOption
            // Start times are loaded only after an option is stored, since loadStartTimes sends
            // that option when the frequency is MONTHLY.
            loadStartTimes()
            updateSubmitButton()
            onItemSelectedListener = { item, _ ->
                setRecurrenceOption(item as? SystemData)
                updateSubmitButton()
            }
            logger.debug { "Recurrence options: ${getRecurrenceOptions().size}" }
            setListItems(getRecurrenceOptions())
        }
    }

    /**
     * Fetches zones only when none are cached; when the view is recreated for the same instance,
     * the stored list is reused without a request. LOADING emissions are ignored, and success
     * stores the list, with null data becoming empty. Any other status still calls
     * populateZoneDropdown, which then finds the empty cache and shows the fetch error.
     */
    fun loadZones() {
        if (getZoneList().isEmpty()) {
            showLoading()
            val liveData = getViewModel().fetchZones()
            val viewLifecycleOwner = this.viewLifecycleOwnerLiveData.value
            // Without a view lifecycle owner, the request is not observed and the dropdown stays
            // unfilled.
            if (viewLifecycleOwner != null) {
                liveData.observe(viewLifecycleOwner) { resource ->
                    when (resource.status) {
                        Status.LOADING -> Unit
                        Status.SUCCESS -> {
                            setZoneList(resource.data ?: emptyList())
                            populateZoneDropdown()
                            hideLoading()
                        }
                        else -> {
                            populateZoneDropdown()
                            hideLoading()
                        }
                    }
                }
            }
            return
        }
        populateZoneDropdown()
    }

    fun populateZoneDropdown() {
        // Empty means the fetch failed or returned no zones. The form is still revalidated, so the
        // bar reflects the missing zone.
        if (getZoneList().isEmpty()) {
            getMainActivity()?.let { activity ->
                activity.showSnackbar(R.string.unable_to_fetch_zones)
            }
            updateSubmitButton()
            return
        }
        val b = binding!!

        b.textInputDropdownZone.apply {
            textTransformation = { (it as GalderixZoneInfo).zoneName }
            setText(getSavedZone()?.zoneName)
            value = getSavedZone()
            // A zone restored from the store, for example after the view is recreated, starts the
            // time-slot chain for that zone right away.
            if (getSavedZone() != null) loadStartTimes()
            updateSubmitButton()
            onItemSelectedListener = { item, _ ->
                setZone(item as? GalderixZoneInfo)
                // Changing zone invalidates both time lists, the chosen times and the desk. Emptying
                // them makes the loaders fetch again for the new zone instead of reusing slots from
                // the old one.
                setStartTimeList(emptyList())
                setStartTime(null)
                setEndTimeList(emptyList())
                setEndTime(null)
                setGalderix(null)
                loadStartTimes()
                updateSubmitButton()
            }
            setListItems(getZoneList())
        }
    }

    /**
     * Queries end slots for the current zone, dates, frequency and start time. Days go only with
     * WEEKLY, upper-cased, so saved mon and tue become MON and TUE; the monthly option goes only
     * with MONTHLY, and for DAILY both are null. A missing start date is sent as an empty string.
     */
    fun loadEndTimes() {
        if (getEndTimeList().isEmpty()) {
            showLoading()

            val freqStr = getSavedRecurrenceFrequency()
            val freq = RecurrenceFrequency.fromName(freqStr?.code)

            val searchRequest =
                    TimeSlotCriteria(
                            galderixZoneId = getSavedZone()?.id,
                            galderixId = null,
                            startDate = getSavedStartDate() ?: "",
                            endDate = getSavedEndDate(),
                            recurrenceFrequency = freq,
                            daysOfWeek = getDays()
                                    .takeIf { freq == RecurrenceFrequency.WEEKLY }
                                    ?.map { it.uppercase() },
                            monthlyRecurrenceOption =
                                    getSavedRecurrenceOption()?.code.takeIf {
                                        freq == RecurrenceFrequency.MONTHLY
                                    },
                            allDay = false,
                            startTime = getSavedStartTime()?.time
                    )

            val fetchDeskRequest = getViewModel().getTimeSlots(searchRequest)
            val viewLifecycleOwner = this.viewLifecycleOwnerLiveData.value
            if (viewLifecycleOwner != null) {
                fetchDeskRequest.observe(viewLifecycleOwner) { resource ->
                    when (resource.status) {
                        Status.LOADING -> Unit
                        Status.SUCCESS -> {
                            // Success caches the slots before filling the dropdown. An error
                            // leaves the cache empty, so populateEndTimeDropdown reports the fetch
                            // error.
                            setEndTimeList(resource.data ?: emptyList())
                            populateEndTimeDropdown()
                            hideLoading()
                        }
                        else -> {
                            populateEndTimeDropdown()
                            hideLoading()
                        }
                    }
                }
            }
            return
        }
        populateEndTimeDropdown()
    }

    /**
     * Frequencies come from getSystemData and are fetched only while the cache is empty. Success
     * stores them, and any other status lets the populate step report the error.
     */
    fun loadRecurrenceFrequencies() {
        if (getRecurrenceFrequencies().isEmpty()) {
            showLoading()
            val systemDataLiveData = getViewModel().getSystemData()
            val viewLifecycleOwner = viewLifecycleOwnerLiveData.value
            if (viewLifecycleOwner != null) {
                systemDataLiveData.observe(viewLifecycleOwner) { resource ->
                    when (resource.status) {
                        Status.LOADING -> Unit
                        Status.SUCCESS -> {
                            setRecurrenceFrequencyList(resource.data ?: emptyList())
                            populateRecurrenceFrequencyDropdown()
                            hideLoading()
                        }
                        else -> {
                            populateRecurrenceFrequencyDropdown()
                            hideLoading()
                        }
                    }
                }
            }
            return
        }
        populateRecurrenceFrequencyDropdown()
    }

    /**
     * Monthly options depend on the start date. The stored text, in dd MMM yyyy form, is parsed
     * and reformatted as dd-MM-yyyy for the request; an absent or unparsable date is sent as an
     * empty string.
     */
    fun loadRecurrenceOptions() {
        if (getRecurrenceOptions().isEmpty()) {
            showLoading()
            val startDate =
                    getSavedStartDate()?.let {
                        try {
                            val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
                            dateFormat.parse(it)
                        } catch (e: Exception) {
                            null
                        }
                    }
            val startDateStr =
                    startDate?.let {
                        DateFormatter.format2("dd-MM-yyyy", it, Locale.US)
                    }
                            ?: ""
            val systemDataLiveData =
                    getViewModel().getMonthlyRecurrenceOptions(startDateStr)
            val viewLifecycleOwner = viewLifecycleOwnerLiveData.value
            if (viewLifecycleOwner != null) {
                systemDataLiveData.observe(viewLifecycleOwner) { resource ->
                    when (resource.status) {
                        Status.LOADING -> Unit
                        Status.SUCCESS -> {
                            setRecurrenceOptionList(resource.data ?: emptyList())
                            populateRecurrenceOptionDropdown()
                            hideLoading()
                        }
                        else -> {
                            populateRecurrenceOptionDropdown()
                            hideLoading()
                        }
                    }
                }
            }
            return
        }
        populateRecurrenceOptionDropdown()
    }

    /**
     * Uses the same criteria rules as loadEndTimes but without a start time, and sends them to
     * getTimeSlotOptions. Success caches the slots, then populateStartTimeDropdown picks one and
     * continues to the end times.
     */
    fun loadStartTimes() {
        if (getStartTimeList().isEmpty()) {
            showLoading()
            val freqStr = getSavedRecurrenceFrequency()
            val freq = RecurrenceFrequency.fromName(freqStr?.code)
            val searchRequest =
                    TimeSlotCriteria(
                            galderixZoneId = getSavedZone()?.id,
                            galderixId = null,
                            startDate = getSavedStartDate() ?: "",
                            endDate = getSavedEndDate(),
                            recurrenceFrequency = freq,
                            daysOfWeek = getDays()
                                    .takeIf { freq == RecurrenceFrequency.WEEKLY }
                                    ?.map { it.uppercase() },
                            monthlyRecurrenceOption =
                                    getSavedRecurrenceOption()?.code.takeIf {
                                        freq == RecurrenceFrequency.MONTHLY
                                    },
                            allDay = false
                    )
            val fetchDeskRequest = getViewModel().getTimeSlotOptions(searchRequest)
            val viewLifecycleOwner = this.viewLifecycleOwnerLiveData.value
            if (viewLifecycleOwner != null) {
                fetchDeskRequest.observe(viewLifecycleOwner) { resource ->
                    when (resource.status) {
                        Status.LOADING -> Unit
                        Status.SUCCESS -> {
                            setStartTimeList(resource.data ?: emptyList())
                            populateStartTimeDropdown()
                            hideLoading()
                        }
                        else -> {
                            populateStartTimeDropdown()
                            hideLoading()
                        }
                    }
                }
            }
            return
        }
        populateStartTimeDropdown()
    }

    /**
     * Mirrors populateStartTimeDropdown for end times. An empty list shows the fetch error;
     * otherwise the saved end time or the first slot is stored and shown. Nothing further is
     * loaded from here.
     */
    fun populateEndTimeDropdown() {
        if (getEndTimeList().isEmpty()) {
            getMainActivity()?.let { activity ->
                activity.showSnackbar(R.string.unable_to_fetch_timeslots)
            }
            updateSubmitButton()
            return
        }

        val savedEndTime = getSavedEndTime()
        val endTime = savedEndTime ?: getEndTimeList().firstOrNull()
        setEndTime(endTime)

        val b = binding!!

        b.textInputDropdownEndTime.apply {
            textTransformation = { (it as TimeSlotInfo).time }
            setText(endTime?.time)
            value = endTime
            updateSubmitButton()
            onItemSelectedListener = { item, _ ->
                setEndTime(item as? TimeSlotInfo)
                updateSubmitButton()
            }
            setListItems(getEndTimeList())
        }
    }

    /**
     * The frequency rule: DAILY needs nothing more, WEEKLY needs at least one day, MONTHLY needs
     * an option, and a missing or other frequency fails. For example, WEEKLY with no days gives
     * false even when every other field is set.
     */
    fun updateSubmitButton() {
        val errorMsg = getSavedRecurrenceFrequency()
        val frequency = RecurrenceFrequency.fromName(errorMsg?.code)
        val isValid =
                when (frequency) {
                    RecurrenceFrequency.DAILY -> true
                    RecurrenceFrequency.WEEKLY -> getDays().isNotEmpty()
                    RecurrenceFrequency.MONTHLY -> getSavedRecurrenceOption() != null
                    else -> false
                }

        // Every field must be present: zone, non-blank start and end dates, a valid frequency,
        // either all day or both times, and a desk. For example, with a start time set and no end
        // time, the result stays false until the all-day switch is turned on. The result goes to
        // the activity's setProgressVisible.
        getMainActivity()?.setProgressVisible(
                getSavedZone() != null &&
                        !getSavedStartDate().isNullOrBlank() &&
                        !getSavedEndDate().isNullOrBlank() &&
                        frequency != null &&
                        isValid &&
                        (isAllDay() ||
                                getSavedStartTime() != null &&
                                        getSavedEndTime() != null) &&
                        getSavedGalderix() != null
        )
    }

    /**
     * Resets every stored field and cached list; unlike onCreate, this leaves the start date
     * empty. While a view exists, the setters also empty the widgets. Afterwards it hides progress
     * and calls openScreen(null) on the activity.
     */
    fun clearForm() {
        setZone(null)
        setZoneList(emptyList())
        setStartDate(null)
        setEndDate(null)
        setRecurrenceFrequencyList(emptyList())
        setRecurrenceFrequency(null)
        setRecurrenceOptionList(emptyList())
        setRecurrenceOption(null)
        setAllDay(false)
        setStartTimeList(emptyList())
        setStartTime(null)
        setEndTimeList(emptyList())
        setEndTime(null)
        setGalderix(null)
        setDays(emptyList())
        getMainActivity()?.hideProgress()
        getMainActivity()?.openScreen(null)
    }

    /**
     * For example, two fetches start: the counter goes from 0 to 1, which shows progress, then to
     * 2, which does not. The first hideLoading brings it to 1 and progress stays; the second
     * brings it to 0 and hides it.
     */
    fun showLoading() {
        if (pendingRequests <= 0) {
            logger.debug { "Showing progress" }
            getMainActivity()?.showProgress()
        }
        pendingRequests++
        logger.debug { "Pending requests: $pendingRequests" }
    }

    /** True while a load that showLoading counted has not ended. */
    fun isLoading(): Boolean = pendingRequests > 0

    /**
     * Because the check is <= 0, a hide with no matching show leaves the counter negative yet
     * still hides progress. The next showLoading then shows progress again.
     */
    fun hideLoading() {
        pendingRequests--
        logger.debug { "Pending requests: $pendingRequests" }
        if (pendingRequests <= 0) {
            logger.debug { "Hiding progress" }
            getMainActivity()?.hideProgress()
        }
    }

    fun isAllDay(): Boolean {
        // A missing key reads as false.
        return sharedPreferences.getBoolean(KEY_ALL_DAY, false)
    }

    /**
     * The anonymous TypeToken subclass keeps the generic list type for deserialization. A null
     * from PrefsCache.readList becomes an empty list, which the loaders take as a sign that a
     * fetch is needed.
     */
    fun getStartTimeList(): List<TimeSlotInfo> {
        return PrefsCache.readList(
                sharedPreferences,
                object : TypeToken<List<TimeSlotInfo>>() {}.type,
                KEY_START_TIME_LIST
        ) ?: emptyList()
    }

    /**
     * A missing key and JSON that Gson cannot parse both read as null, so a corrupt entry behaves
     * as if no start time had been chosen.
     */
    fun getSavedStartTime(): TimeSlotInfo? {
        val json = sharedPreferences.getString(KEY_START_TIME, null) ?: return null
        return try {
            Gson().fromJson(json, TimeSlotInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getEndTimeList(): List<TimeSlotInfo> {
        return PrefsCache.readList(
                sharedPreferences,
                object : TypeToken<List<TimeSlotInfo>>() {}.type,
                KEY_END_TIME_LIST
        ) ?: emptyList()
    }

    /**
     * Same null-on-missing-or-bad-JSON rule as getSavedStartTime.
     */
    fun getSavedEndTime(): TimeSlotInfo? {
        val json = sharedPreferences.getString(KEY_END_TIME, null) ?: return null
        return try {
            Gson().fromJson(json, TimeSlotInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Day names in the case setDays stored them; the loaders upper-case them only for WEEKLY
     * queries.
     */
    fun getDays(): List<String> {
        return PrefsCache.readList(
                sharedPreferences,
                object : TypeToken<List<String>>() {}.type,
                KEY_DAYS
        ) ?: emptyList()
    }

    fun getRecurrenceFrequencies(): List<SystemData> {
        return PrefsCache.readList(
                sharedPreferences,
                object : TypeToken<List<SystemData>>() {}.type,
                KEY_RECURRENCE_FREQUENCY_LIST
        ) ?: emptyList()
    }

    fun getRecurrenceOptions(): List<SystemData> {
        return PrefsCache.readList(
                sharedPreferences,
                object : TypeToken<List<SystemData>>() {}.type,
                KEY_RECURRENCE_OPTION_LIST
        ) ?: emptyList()
    }

    /**
     * Same null rule as getSavedStartTime. The code of this entry is what
     * RecurrenceFrequency.fromName maps in the loaders and in updateSubmitButton.
     */
    fun getSavedRecurrenceFrequency(): SystemData? {
        val json = sharedPreferences.getString(KEY_RECURRENCE_FREQUENCY, null) ?: return null
        return try {
            Gson().fromJson(json, SystemData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getSavedRecurrenceOption(): SystemData? {
        val json = sharedPreferences.getString(KEY_RECURRENCE_OPTION, null) ?: return null
        return try {
            Gson().fromJson(json, SystemData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same null rule. A zone that reads as null keeps the galderix click and the date-change
     * reload from starting any fetch.
     */
    fun getSavedZone(): GalderixZoneInfo? {
        val json = sharedPreferences.getString(KEY_ZONE, null) ?: return null
        return try {
            Gson().fromJson(json, GalderixZoneInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getSavedGalderix(): GalderixInfo? {
        val json = sharedPreferences.getString(KEY_GALDERIX, null) ?: return null
        return try {
            Gson().fromJson(json, GalderixInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getZoneList(): List<GalderixZoneInfo> {
        return PrefsCache.readList(
                sharedPreferences,
                object : TypeToken<List<GalderixZoneInfo>>() {}.type,
                KEY_ZONE_LIST
        ) ?: emptyList()
    }

    /**
     * Writes the store before updating the switch. It also runs for the switch's own clicks, where
     * isChecked is set to the value it already has.
     */
    fun setAllDay(isChecked: Boolean) {
        sharedPreferences.edit { putBoolean(KEY_ALL_DAY, isChecked) }
        binding?.switchAllDay?.isChecked = isChecked
    }

    /**
     * Dates are stored as plain strings, not JSON, in the dd MMM yyyy form written by onCreate and
     * the date pickers.
     */
    fun getSavedEndDate(): String? {
        return sharedPreferences.getString(KEY_END_DATE, null)
    }

    fun getSavedStartDate(): String? {
        return sharedPreferences.getString(KEY_START_DATE, null)
    }

    /**
     * Null removes the key and empties the dropdown. Otherwise the slot is saved as JSON and shown
     * by its time; if serialization throws, a warning is logged and both the store and the widget
     * keep their previous state. Before the view exists, only the store changes.
     */
    fun setStartTime(startTime: TimeSlotInfo?) {
        if (startTime == null) {
            sharedPreferences.edit { remove(KEY_START_TIME) }
            binding?.textInputDropdownStartTime?.apply {
                setText(null)
                value = null
            }
            return
        }
        try {
            val timeJson = Gson().toJson(startTime)
            sharedPreferences.edit { putString(KEY_START_TIME, timeJson) }
            binding?.textInputDropdownStartTime?.apply {
                setText(startTime.time)
                value = startTime
            }
        } catch (e: Exception) {
            logger.warn(e) { "Unable to save start time" }
        }
    }

    /**
     * Only the cache is written and the dropdown's items are untouched, so emptying the list just
     * makes the next loadStartTimes fetch.
     */
    fun setStartTimeList(startTimeList: List<TimeSlotInfo>) {
        sharedPreferences.edit {
            PrefsCache.writeList(this, KEY_START_TIME_LIST, startTimeList)
        }
    }

    fun setEndTimeList(endTimeList: List<TimeSlotInfo>) {
        sharedPreferences.edit {
            PrefsCache.writeList(this, KEY_END_TIME_LIST, endTimeList)
        }
    }

    /**
     * Same null and failure handling as setStartTime, with the option shown by its label.
     */
    fun setRecurrenceOption(recurrenceOption: SystemData?) {
        if (recurrenceOption == null) {
            sharedPreferences.edit { remove(KEY_RECURRENCE_OPTION) }
            binding?.textInputDropdownRecurrenceOptions?.apply {
                setText(null)
                value = null
            }
            return
        }
        try {
            val optionJson = Gson().toJson(recurrenceOption)
            sharedPreferences.edit { putString(KEY_RECURRENCE_OPTION, optionJson) }
            binding?.textInputDropdownRecurrenceOptions?.apply {
                setText(recurrenceOption.label)
                value = recurrenceOption
            }
        } catch (e: Exception) {
            logger.warn(e) { "Unable to save recurrence option" }
        }
    }

    /**
     * Same handling as setStartTime, with the frequency shown by its label.
     */
    fun setRecurrenceFrequency(recurrenceFrequency: SystemData?) {
        if (recurrenceFrequency == null) {
            sharedPreferences.edit { remove(KEY_RECURRENCE_FREQUENCY) }
            binding?.textInputDropdownRecurrenceFreq?.apply {
                setText(null)
                value = null
            }
            return
        }
        try {
            val freqJson = Gson().toJson(recurrenceFrequency)
            sharedPreferences.edit { putString(KEY_RECURRENCE_FREQUENCY, freqJson) }
            binding?.textInputDropdownRecurrenceFreq?.apply {
                setText(recurrenceFrequency.label)
                value = recurrenceFrequency
            }
        } catch (e: Exception) {
            logger.warn(e) { "Unable to save recurrence frequency" }
        }
    }

    /**
     * Caches only; populateRecurrenceFrequencyDropdown refills the dropdown from this list.
     */
    fun setRecurrenceFrequencyList(frequencies: List<SystemData>) {
        sharedPreferences.edit {
            PrefsCache.writeList(this, KEY_RECURRENCE_FREQUENCY_LIST, frequencies)
        }
    }

    fun setRecurrenceOptionList(options: List<SystemData>) {
        sharedPreferences.edit {
            PrefsCache.writeList(this, KEY_RECURRENCE_OPTION_LIST, options)
        }
    }

    /**
     * Same handling as setStartTime, with the zone shown by zoneName.
     */
    fun setZone(zone: GalderixZoneInfo?) {
        if (zone == null) {
            sharedPreferences.edit { remove(KEY_ZONE) }
            binding?.textInputDropdownZone?.apply {
                setText(null)
                value = null
            }
            return
        }
        try {
            val zoneJson = Gson().toJson(zone)
            sharedPreferences.edit { putString(KEY_ZONE, zoneJson) }
            binding?.textInputDropdownZone?.apply {
                setText(zone.zoneName)
                value = zone
            }
        } catch (e: Exception) {
            logger.warn(e) { "Unable to save zone" }
        }
    }

    fun setZoneList(zones: List<GalderixZoneInfo>) {
        sharedPreferences.edit { PrefsCache.writeList(this, KEY_ZONE_LIST, zones) }
    }

    /**
     * A plain string write with no serialization, so there is no failure branch; the field shows
     * exactly the stored text.
     */
    fun setEndDate(date: String?) {
        if (date == null) {
            sharedPreferences.edit { remove(KEY_END_DATE) }
            binding?.textInputSelectionEndDate?.setText(null)
            return
        }
        sharedPreferences.edit { putString(KEY_END_DATE, date) }
        binding?.textInputSelectionEndDate?.setText(date)
    }

    fun setStartDate(date: String?) {
        if (date == null) {
            sharedPreferences.edit { remove(KEY_START_DATE) }
            binding?.textInputSelectionStartDate?.setText(null)
            return
        }
        sharedPreferences.edit { putString(KEY_START_DATE, date) }
        binding?.textInputSelectionStartDate?.setText(date)
    }

    fun setEndTime(endTime: TimeSlotInfo?) {
        if (endTime == null) {
            sharedPreferences.edit { remove(KEY_END_TIME) }
            binding?.textInputDropdownEndTime?.apply {
                setText(null)
                value = null
            }
            return
        }
        try {
            val timeJson = Gson().toJson(endTime)
            sharedPreferences.edit { putString(KEY_END_TIME, timeJson) }
            binding?.textInputDropdownEndTime?.apply {
                setText(endTime.time)
                value = endTime
            }
        } catch (e: Exception) {
            logger.warn(e) { "Unable to save end time" }
        }
    }

    /**
     * Shows the desk by name. Unlike the dropdown setters, no value is set on the selection field.
     */
    fun setGalderix(galderix: GalderixInfo?) {
        if (galderix == null) {
            sharedPreferences.edit { remove(KEY_GALDERIX) }
            binding?.textInputSelectionGalderix?.setText(null)
            return
        }
        try {
            val galderixJson = Gson().toJson(galderix)
            sharedPreferences.edit { putString(KEY_GALDERIX, galderixJson) }
            binding?.textInputSelectionGalderix?.setText(galderix.name)
        } catch (e: Exception) {
            logger.warn(e) { "Unable to save galderix" }
        }
    }

    /**
     * Writes the list and shows it joined by ", ", so an empty list clears the field's text.
     */
    fun setDays(days: List<String>) {
        sharedPreferences.edit { PrefsCache.writeList(this, KEY_DAYS, days) }
        binding?.textInputSelectionDaysOfWeek?.setText(days.joinToString())
    }

    /**
     * Moves focus to the item container and hides the keyboard before the picker opens, so no text
     * field keeps the soft input up behind it.
     */
    fun showDatePicker(
            field: TextInputView,
            minDate: String?,
            selectionHandler: (String) -> Unit
    ) {
        val b = binding!!
        b.itemContainer.requestFocus()
        val imm = requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
                field.textInputEditText.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
        )
        // The field's current text, if it parses as dd MMM yyyy, becomes the picker's first
        // argument; text that fails to parse becomes null.
        val input = field.text?.toString()

        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
        val fieldDate =
                input?.let {
                    try {
                        dateFormat.parse(it)
                    } catch (e: Exception) {
                        null
                    }
                }
        logger.debug { "showDatePicker: $fieldDate" }

        val dateFormat2 = SimpleDateFormat("dd MMM yyyy", Locale.US)
        // minDate, or the current time when it is null or unparsable, goes to the picker as its
        // second argument.
        val date =
                (minDate?.let {
                    try {
                        dateFormat2.parse(it)
                    } catch (e: Exception) {
                        null
                    }
                } ?: Date())

        // getMainActivity() must be non-null here, or the !! throws. The picked Long is read as
        // epoch milliseconds through Date(Long) and formatted as dd MMM yyyy in the US locale, the
        // form the rest of this class parses.
        DatePickerHelper.showDatePicker(
                fieldDate,
                date,
                null,
                getMainActivity()!!,
                { selected: Long ->
                    selectionHandler(SimpleDateFormat("dd MMM yyyy", Locale.US).format(Date(selected)))
                }
        )
    }
}
