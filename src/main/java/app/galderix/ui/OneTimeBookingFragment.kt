/*
 * Runs a one-time booking form in which the user picks a zone, a date, all-day or a start and end
 * time slot, and a galderix, then submits one GalderixBookingRequest. The form's state lives in
 * SharedPreferences under "othbf_" keys. Single objects are stored as Gson JSON and lists go
 * through the read/write extensions. Each setter both persists its value and mirrors it into the
 * bound view when one exists, and each getter reads it back. The loading chain runs fetchZones,
 * then initZoneDropdown, then fetchStartTimes, initStartTimeDropdown, fetchEndTimes and
 * initEndTimeDropdown. Each fetch reuses a non-empty stored list and otherwise asks the view model
 * and observes the result while a view exists.
 */
package app.galderix.ui

import app.log.BundleCompat
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.edit
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.galderix.model.GalderixBookingRequest
import com.jalletia.one.galderix.model.GalderixInfo
import com.jalletia.one.galderix.model.GalderixZoneInfo
import com.jalletia.one.galderix.model.TimeSlotCriteria
import com.jalletia.one.galderix.model.TimeSlotInfo
import com.jalletia.one.galderix.viewmodel.GalderixViewModel
import com.jalletia.one.view.activity.MainActivity
import app.di3.Resources2.DrawableResources
import app.di3.Resources2.StringIds
import app.databinding.DateInputBinding
import app.prefs.read
import app.prefs.write
import mu.KotlinLogging
import androidx.appcompat.content.res.AppCompatResources
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * A form screen whose fields are backed by preferences rather than by view state, so values
 * outlive the view between onCreateView calls.
 */
class OneTimeBookingFragment : BaseHiltFragmentA() {

    /**
     * Scoped to this fragment by viewModels(); it supplies the zone, time-slot, availability and
     * booking LiveData observed below.
     */
    val viewModel: GalderixViewModel by viewModels()
    /**
     * Holds every form value; onCreate writes to it straight away, so it must already be injected
     * when that body runs.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Null until onCreateView. The setters reach it only through safe calls, so in onCreate they
     * only persist, while the init methods use !! and need the view.
     */
    var binding: DateInputBinding? = null
    val logger = KotlinLogging.logger {}

    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    override fun onConfigureBottomBar() {
        (activity as? MainActivity)?.let {

            it.configureBottomBar()
        }
    }

    /**
     * A missing key reads as false, so a fresh form is a timed booking.
     */
    fun isAllDay(): Boolean {
        return sharedPreferences.getBoolean("othbf_allday", false)
    }

    /**
     * Sets up the activity's bars: the left action clears the form, and the right action, labelled
     * submit, builds and sends the booking.
     */
    override fun onConfigureTitleBar() {
        (activity as? MainActivity)?.let { mainActivity ->
            mainActivity.refreshState()

            mainActivity.setSubtitle(mainActivity.getString(StringIds.one_time_booking))

            mainActivity.observeViewModel()

            // The !! throws if the drawable cannot be resolved.
            mainActivity.setDrawableAsync(

                AppCompatResources.getDrawable(mainActivity, DrawableResources.ic_topbar_system_chevron_left)!!

            )
            mainActivity.setTextAsync(null)

            // The lambda passed here logs a back click and wipes every stored form value.
            mainActivity.runWithRetry {

                logger.debug { "OneTimeBookingFragment back button clicked" }

                clearAll()

            }

            // Submit is on only while the whole form validates, also on the return from the desk picker.
            updateSubmitButton()

            mainActivity.setDrawableSync(null)

            mainActivity.setTextSync(
                mainActivity.getString(StringIds.submit)
            )

            // The booking is built and sent only from inside this lambda.
            mainActivity.checkConnectionThen {

                logger.debug { "OneTimeBookingFragment Submit Button Clicked" }

                // The tree holds no separate galderix summary screen, so submit books the chosen
                // desk for the chosen day and slot at once, as the quick booking does.
                val selectedGalderix = getGalderix() ?: return@checkConnectionThen
                // The date is the stored "othbf_date" string, or null if clearAll ran. Start and
                // end are the same day because this is a one-time booking.
                val date = getSelectedDate()
                val allDay = isAllDay()
                // Times are sent only for a timed booking. With allDay true both are null even if
                // slots are still stored; with allDay false a missing slot also gives null.
                val request = GalderixBookingRequest(
                    startDate = date,
                    endDate = date,
                    recurrenceFrequency = RecurrenceFrequency.ONE_TIME,
                    allDay = allDay,
                    startTime = if (allDay) null else getStartTime()?.time,
                    endTime = if (allDay) null else getEndTime()?.time,
                    galderix = selectedGalderix
                )
                logger.debug { "OneTimeBookingFragment Submit Button Clicked request created: ${request.galderix.id}" }

                mainActivity.showProgress()
                // The request is issued either way, but its result is only handled when a view
                // lifecycle owner exists at the moment of the click.
                val result = viewModel.bookGalderix(request)
                viewLifecycleOwnerLiveData.value?.let { owner ->
                    result.observe(owner) { resource -> onBookingResult(resource) }
                }

            }


        }
    }

    /**
     * The result of the submit's booking request: on success the form is cleared and the hot-desk
     * list opens; an error goes to the activity, or shows its message; a connection failure is
     * reported as such.
     */
    fun onBookingResult(resource: Resource<*>) {
        val mainActivity = getMainActivity() ?: return
        when (resource.status) {
            // Nothing to do here, because the submit path already showed progress before the call.
            Status.LOADING -> Unit
            Status.SUCCESS -> {
                mainActivity.hideProgress()
                clearAll()
                mainActivity.openScreen(GalderixListFragment::class.java)
            }
            Status.ERROR -> {
                mainActivity.hideProgress()
                // The lambda is the fallback given to handleResourceError; it shows the resource's
                // message under the unknown-error string.
                mainActivity.handleResourceError(resource) {
                    mainActivity.showSnackbar(StringIds.error_unknown, resource.message)
                }
            }
            Status.CONNECTION_FAILURE -> {
                mainActivity.hideProgress()
                com.selbevia.origo.api.logger.ConnectionErrors.show(mainActivity)
            }
        }
    }

    /**
     * A missing key passes null to Gson.fromJson, which returns null. Malformed JSON throws and is
     * also mapped to null.
     */
    fun getStartTime(): TimeSlotInfo? {
        return try {
            Gson().fromJson(sharedPreferences.getString("othbf_starttime", null), TimeSlotInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Registers the back handler and then resets every form value. The reset runs on each
     * onCreate, including recreation with a saved state, so earlier choices are not kept across
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        logger.debug { "OneTimeBookingFragment onCreate" }
        super.onCreate(savedInstanceState)

        (activity as? MainActivity)?.let { mainActivity ->
            mainActivity.onBackPressedDispatcher?.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    // System back clears the whole form, the same as the top-bar back button, then
                    // navigates back.
                    override fun handleOnBackPressed() {

                        logger.debug { "OneTimeBookingFragment back pressed" }

                        clearAll()

                        // The callback disables itself before re-dispatching so that the
                        // dispatcher goes on to the next handler instead of calling this one
                        // again, then turns itself back on for later presses.
                        isEnabled = false
                        mainActivity.onBackPressedDispatcher?.onBackPressed()
                        isEnabled = true

                    }
                })
        }
        // These are this fragment's setters. The binding is still null here, so they only write
        // preferences. The date defaults to today as a "dd MMM yyyy" string in Locale.US, a
        // two-digit day, an English month abbreviation and a four-digit year.
        sharedPreferences.run {
            setZone(null)
            setZoneList(emptyList())
            setSelectedDate(
                SimpleDateFormat("dd MMM yyyy", java.util.Locale.US).format(java.util.Date()),
            )
            setAllDay(false)
            setStartTimeList(emptyList())
            setStartTime(null)
            setEndTimeList(emptyList())
            setEndTime(null)
            setGalderix(null)
        }
    }





    /**
     * An empty list counts as "not fetched", which makes fetchZones request zones again.
     */
    private fun setZoneList(timeSlotInfo: List<GalderixZoneInfo>) {

        sharedPreferences.edit {
            write("othbf_zonelist", timeSlotInfo)
        }
    }

    /**
     * Null removes the key and blanks the field. If Gson serialisation throws, the warning is
     * logged and the previous stored value and text stay as they were.
     */
    fun setGalderix(galderixInfo: GalderixInfo?) {
        if (galderixInfo == null) {
            sharedPreferences.edit {
                remove("othbf_galderix")
            }

            binding?.textInputSelectionGalderix?.setText(null)

        } else {
            try {
                val vSonFsVdsf = Gson().toJson(galderixInfo)
                sharedPreferences.edit {
                    putString("othbf_galderix", vSonFsVdsf)
                }
                binding?.textInputSelectionGalderix?.setText(galderixInfo.name)

            } catch (e: Exception) {

                logger.warn(e) { "Failed to save galderix" }
            }
        }
    }


    /**
     * Sets both the displayed text and the dropdown's value, so the two agree. A serialisation
     * failure leaves both unchanged.
     */
    fun setEndTime(timeSlotInfo: TimeSlotInfo?) {
        if (timeSlotInfo == null) {
            sharedPreferences.edit {
                remove("othbf_endtime")
            }

            binding?.textInputDropdownEndTime?.run {
                setText(null)
                value = null
            }

        } else {
            try {
                val vSonFsVdsf = Gson().toJson(timeSlotInfo)
                sharedPreferences.edit {
                    putString("othbf_endtime", vSonFsVdsf)
                }
                binding?.textInputDropdownEndTime?.run {
                    setText(timeSlotInfo.time)
                    value = timeSlotInfo
                }
            } catch (e: Exception) {
                logger.warn(e) { "Failed to save end time" }
            }
        }
    }

    /**
     * Writing an empty list forces fetchEndTimes to ask the view model again.
     */
    fun setEndTimeList(timeSlotInfo: List<TimeSlotInfo>) {

        sharedPreferences.edit {
            write("othbf_endtimelist", timeSlotInfo)
        }
    }

    /**
     * Writing an empty list forces fetchStartTimes to ask the view model again.
     */
    fun setStartTimeList(timeSlotInfo: List<TimeSlotInfo>) {

        sharedPreferences.edit {
            write("othbf_starttimelist", timeSlotInfo)
        }
    }


    /**
     * Keeps the preference and the switch in step. Setting isChecked does not fire the switch's
     * click listener, so this cannot loop back into AllDayToggleListener.
     */
    fun setAllDay(isAllDay: Boolean) {

        sharedPreferences.edit {
            putBoolean("othbf_allday", isAllDay)
        }

        binding?.switchAllDay?.isChecked = isAllDay
    }

    /**
     * Stores the zone as JSON and shows its zoneName. Null removes it and blanks the dropdown's
     * text and value.
     */
    fun setZone(zone: GalderixZoneInfo?) {
        if (zone == null) {
            sharedPreferences.edit {
                remove("othbf_zone")
            }

            binding?.textInputDropdownZone?.run {
                setText(null)
                value = null
            }
        } else {

            try {
                val vSonFsVdsf = Gson().toJson(zone)
                sharedPreferences.edit {
                    putString("othbf_zone", vSonFsVdsf)
                }
                binding?.textInputDropdownZone?.run {
                    setText(zone.zoneName)
                    value = zone
                }
            } catch (e: Exception) {

                logger.warn(e) { "Failed to save zone" }
            }
        }
    }

    /**
     * Same pattern as setEndTime, for the "othbf_starttime" key and the start dropdown.
     */
    fun setStartTime(timeSlotInfo: TimeSlotInfo?) {
        if (timeSlotInfo == null) {
            sharedPreferences.edit {
                remove("othbf_starttime")
            }

            binding?.textInputDropdownStartTime?.run {
                setText(null)
                value = null
            }
        } else {
            try {
                val vSonFsVdsf = Gson().toJson(timeSlotInfo)
                sharedPreferences.edit {
                    putString("othbf_starttime", vSonFsVdsf)
                }
                binding?.textInputDropdownStartTime?.run {
                    setText(timeSlotInfo.time)
                    value = timeSlotInfo
                }
            } catch (e: Exception) {
                logger.warn(e) { "Failed to save start time" }
            }
        }
    }

    /**
     * The string is stored and shown as given; it is not parsed or checked.
     */
    fun setSelectedDate(date: String?) {
        if (date == null) {
            sharedPreferences.edit {
                remove("othbf_date")
            }

            binding?.textInputSelectionDate?.setText(null)

        } else {

            sharedPreferences.edit {
                putString("othbf_date", date)
            }

            binding?.textInputSelectionDate?.setText(date)
        }
    }

    /**
     * read returns null when the key is absent, which becomes an empty list; emptiness is what the
     * fetch methods test.
     */
    fun getEndTimeList(): List<TimeSlotInfo> {
        return sharedPreferences.read<List<TimeSlotInfo>>("othbf_endtimelist") ?: emptyList()
    }

    fun getStartTimeList(): List<TimeSlotInfo> {
        return sharedPreferences.read<List<TimeSlotInfo>>("othbf_starttimelist") ?: emptyList()
    }

    fun getZoneList(): List<GalderixZoneInfo> {
        return sharedPreferences.read<List<GalderixZoneInfo>>("othbf_zonelist") ?: emptyList()
    }

    /**
     * With no end slots it only shows a snackbar and leaves the dropdown as it is.
     */
    fun initEndTimeDropdown() {
        if (getEndTimeList().isEmpty()) {

            (activity as? MainActivity)?.let {

                it.showSnackbar(StringIds.unable_to_fetch_timeslots)
            }
        } else {
            // Keeps an end time already chosen, otherwise takes the first slot. For example, with
            // slots A and B and nothing saved, A is saved and shown.
            val selectedEndTime = getEndTime() ?: getEndTimeList().firstOrNull()

            setEndTime(selectedEndTime)

            binding!!.textInputDropdownEndTime.run {
                textTransformation = TimeSlotDisplayMapper()

                setText(selectedEndTime?.time)
                value = selectedEndTime

                // The end time is the last field the timed path fills, so the submit state is
                // refreshed here.
                updateSubmitButton()
                // The listener is set before the items, so later picks from this list go to
                // BookingCallback.
                onItemSelectedListener = BookingCallback(this@OneTimeBookingFragment)
                setListItems(getEndTimeList())

            }
        }
    }

    fun getEndTime(): TimeSlotInfo? {
        return try {
            Gson().fromJson(
                sharedPreferences.getString("othbf_endtime", null),
                TimeSlotInfo::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    fun initZoneDropdown() {


        // No zones means a snackbar, and the submit state is recomputed, which comes out false
        // because no zone can be set.
        if (getZoneList().isEmpty()) {

            (activity as? MainActivity)?.let {


                it.showSnackbar(StringIds.unable_to_fetch_zones)
            }

            updateSubmitButton()
        } else {
            binding!!.textInputDropdownZone.run {
                textTransformation = ZoneNameMapperA()

                // Each getZone call parses the stored JSON again. The text and value both come
                // from the stored zone, not from the list.
                val selectedZone = getZone()

                setText(selectedZone?.zoneName)
                value = getZone()

                // After the onCreate reset no zone is stored, so the chain stops here until
                // ZoneSelectedCallbackA runs. When the view is rebuilt with a zone already stored,
                // start times load at once.
                if (getZone() != null) {
                    fetchStartTimes()
                }

                updateSubmitButton()
                onItemSelectedListener = ZoneSelectedCallbackA(this@OneTimeBookingFragment)
                setListItems(getZoneList())
            }
        }
    }

    fun getZone(): GalderixZoneInfo? {
        return try {
            Gson().fromJson(
                sharedPreferences.getString("othbf_zone", null), GalderixZoneInfo::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    fun initStartTimeDropdown() {
        if (getStartTimeList().isEmpty()) {

            (activity as? MainActivity)?.let {

                it.showSnackbar(StringIds.unable_to_fetch_timeslots)
            }

            updateSubmitButton()
        } else {
            val selectedStartTime = getStartTime() ?: getStartTimeList().firstOrNull()

            setStartTime(selectedStartTime)

            binding!!.textInputDropdownStartTime.run {
                // Shows each item by its time string, and an empty string for anything that is not
                // a TimeSlotInfo.
                textTransformation = { (it as? TimeSlotInfo)?.time.orEmpty() }

                setText(selectedStartTime?.time)
                value = selectedStartTime

                // Runs on every start-time init. fetchEndTimes reuses a non-empty stored end list,
                // so end times are requested again only after that list has been emptied.
                fetchEndTimes()

                onItemSelectedListener = TimeSlotSelectedCallback(this@OneTimeBookingFragment)
                setListItems(getStartTimeList())
            }
        }
    }

    /**
     * Resets the same keys as onCreate, except that the date is removed instead of set to today.
     * It then hides progress and passes false to setProgressVisible.
     */
    fun clearAll() {
        setZone(null)
        setZoneList(emptyList())
        setSelectedDate(null)
        setAllDay(false)
        setStartTimeList(emptyList())
        setStartTime(null)
        setEndTimeList(emptyList())
        setEndTime(null)
        setGalderix(null)

        (activity as? MainActivity)?.run {
            hideProgress()

            setProgressVisible(false)
        }
    }

    /**
     * A missing date is sent as an empty string. The options are always requested with allDay
     * false, whatever the switch says.
     */
    fun fetchStartTimes() {

        if (getStartTimeList().isEmpty()) {

            (activity as? MainActivity)?.showProgress()

            val timeSlotOptions = viewModel.getTimeSlotOptions(
                TimeSlotCriteria(
                    getZone()?.id, null, getSelectedDate() ?: "",
                    recurrenceFrequency = RecurrenceFrequency.ONE_TIME, allDay = false
                )
            )
            // Observe only while the fragment's view exists
            viewLifecycleOwnerLiveData.value?.let { owner ->
                timeSlotOptions.observe(owner, TimeslotResultHandler(this@OneTimeBookingFragment))
            }
        } else {
            initStartTimeDropdown()
        }
    }

    /**
     * Computes whether the form is complete and passes that to setProgressVisible. For example,
     * with a zone, a date and a galderix but allDay false and no end time, it passes false;
     * switching to all day makes it true without any times.
     */
    fun updateSubmitButton() {
        (activity as? MainActivity)?.run {
            val date = getSelectedDate()

            val startTime = getStartTime()

            val endTime = getEndTime()

            val galderix = getGalderix()

            setProgressVisible(
                getZone() != null && !date.isNullOrBlank() && (isAllDay() || (startTime != null && endTime != null)) && galderix != null
            )
        }
    }

    /**
     * The end-time request carries the chosen start time, so the slots offered depend on it.
     */
    fun fetchEndTimes() {
        if (getEndTimeList().isEmpty()) {
            (activity as? MainActivity)?.showProgress()

            val date = getSelectedDate() ?: ""

            val startTime = getStartTime()

            val timeSlots = viewModel.getTimeSlots(
                TimeSlotCriteria(
                    getZone()?.id, null, date, date, RecurrenceFrequency.ONE_TIME,
                    allDay = false, startTime = startTime?.time
                )
            )
            // Observe only while the fragment's view exists
            viewLifecycleOwnerLiveData.value?.let { owner ->
                timeSlots.observe(owner) { state ->

                    when (state.status) {

                        Status.LOADING -> Unit

                        Status.SUCCESS -> {

                            (activity as? MainActivity)?.hideProgress()

                            // Null data is stored as an empty list, which makes
                            // initEndTimeDropdown show the no-timeslots snackbar.
                            setEndTimeList(state.data ?: emptyList())

                            initEndTimeDropdown()
                        }

                        else -> {

                            (activity as? MainActivity)?.hideProgress()

                            // On failure the stored list is still empty, so this call ends in the
                            // same snackbar.
                            initEndTimeDropdown()
                        }
                    }
                }
            }
        } else {
            initEndTimeDropdown()
        }
    }

    /**
     * A non-empty stored list skips the network and goes straight to the dropdown, for example
     * when the view is rebuilt after onCreate has already run.
     */
    fun fetchZones() {
        if (getZoneList().isEmpty()) {

            (activity as? MainActivity)?.showProgress()

            val zones = viewModel.fetchZones()
            // Observe only while the fragment's view exists
            viewLifecycleOwnerLiveData.value?.let { owner ->
                zones.observe(owner, ZoneListCallback(this@OneTimeBookingFragment))
            }
        } else {

            initZoneDropdown()

        }
    }

    /**
     * Returns the raw string written by setSelectedDate, or null after clearAll.
     */
    fun getSelectedDate(): String? {
        return sharedPreferences.getString("othbf_date", null)
    }

    /**
     * Same decoding as the other getters: a missing key or bad JSON both give null.
     */
    fun getGalderix(): GalderixInfo? {
        return try {
            Gson().fromJson(sharedPreferences.getString("othbf_galderix", null), GalderixInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager attaches the returned root.
        binding = DateInputBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logger.debug { "OneTimeBookingFragment onViewCreated" }

        super.onViewCreated(view, savedInstanceState)


        // Started before the listeners below are wired. With cached lists, the whole dropdown
        // chain may run during this call.
        fetchZones()

        binding!!.run {

            textInputSelectionDate.run {
                setText(getSelectedDate())
                // Each click builds a new DateSearchAction bound to this fragment and its binding.
                onClickListener = { DateSearchAction(this@OneTimeBookingFragment, binding!!).invoke() }
            }

            switchAllDay.apply {
                isChecked = isAllDay()

                // The all-day switch reacts only to clicks, through AllDayToggleListener.
                setOnClickListener(AllDayToggleListener(this@OneTimeBookingFragment, binding!!))
            }

            // The picker left with back reports no galderix; the desk chosen before then stays and
            // shows again in the field, which the form's new view does not fill. The button is
            // refreshed either way.
            setFragmentResultListener("GalderixSelectionFragment#SELECTION_RESULT") { requestKey, bundle ->

                (BundleCompat.getParcelableCompat(bundle, "GalderixSelectionFragment#KEY_GALDERIX", GalderixInfo::class.java) ?: getGalderix())?.let { galderix ->
                    setGalderix(galderix)
                }

                updateSubmitButton()
            }

            textInputSelectionGalderix.onClickListener = {

                logger.debug { "OneTimeBookingFragment textInputSelectionGalderix onclick" }
                // The desks free in the chosen zone and slot are fetched, then the desk picker
                // opens with them (GalderixSelectionHandler); nothing happens before a zone and a
                // date are chosen.
                val zone = getZone()
                val date = getSelectedDate()
                if (zone != null && date != null) {
                    // Unlike submit, the stored start and end times are sent even when all day is
                    // on, alongside the allDay flag.
                    val criteria = TimeSlotCriteria(
                        zone.id, null, date, date, RecurrenceFrequency.ONE_TIME,
                        allDay = isAllDay(), startTime = getStartTime()?.time, endTime = getEndTime()?.time
                    )
                    getMainActivity()?.showProgress()
                    // Progress is shown before the request. The handler receives the zone and
                    // criteria it was built from, and only while the view exists.
                    val availability = viewModel.getAvailability(zone.id, criteria)
                    viewLifecycleOwnerLiveData.value?.let { owner ->
                        availability.observe(owner, GalderixSelectionHandler(this@OneTimeBookingFragment, zone, criteria))
                    }
                }
            }
        }
    }

}
