/*
 * Runs a quick, one-time, not-all-day booking screen for a galderix passed in the fragment
 * arguments, dated today. onCreate reads the galderix and today's date, onCreateView builds the
 * binding from looked-up child views, and onViewCreated fills the date, galderix and zone fields,
 * then requests per-zone slot options. TimeSlotCallback with kind 0 handles those options: it
 * stores them in timeSlots, picks the first as selectedTime, fills the start-time dropdown and
 * calls loadTimeSlots, whose per-galderix results go to TimeSlotsResultHandler. The public fields
 * are state shared with those callbacks. The view methods rely on onCreate having initialised
 * galderix and startDate.
 */
package app.galderix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.galderix.model.GalderixInfo
import com.jalletia.one.galderix.model.TimeSlotCriteria
import com.jalletia.one.galderix.model.TimeSlotInfo
import com.jalletia.one.galderix.viewmodel.GalderixViewModel
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.viewxt.TextInputDisplay
import com.jalletia.one.viewxt.TextInputDropDown
import com.jalletia.one.facility.viewmodel.MessageSupplier
import app.databinding.QuickGalderixBookingBinding
import app.core.DateFormatter
import app.log.BundleCompat
import mu.KLogger
import mu.KotlinLogging
import androidx.appcompat.content.res.AppCompatResources
import app.res.R
import app.views.ViewFinder
import java.util.Date
import java.util.Locale

class QuickGalderixBookingFragment : BaseHiltFragmentB() {

    lateinit var startDate: String
    lateinit var galderix: GalderixInfo
    /**
     * Start slot chosen by TimeSlotCallback; it stays null until options arrive and is sent as
     * startTime by loadTimeSlots.
     */
    var selectedTime: TimeSlotInfo? = null
    var endTime: TimeSlotInfo? =null
    /**
     * Logger that TimeSlotCallback uses for debug output of the fetched slots.
     */
    val scheduler: KLogger = KotlinLogging.logger {}
    /**
     * Null until onCreateView finds every required view; onViewCreated and the callbacks
     * dereference it with !!.
     */
    var binding: QuickGalderixBookingBinding?= null
    @JvmField var timeSlots = emptyList<TimeSlotInfo>()
    var endTimeSlots = emptyList<TimeSlotInfo>()
    val viewModel by viewModels<GalderixViewModel>()

    /**
     * A safe cast, so it yields null when the host is not a MainActivity, and every caller here
     * uses ?. on the result.
     */
    override fun getMainActivity(): MainActivity? {
        return activity as? MainActivity
    }

    override fun onConfigureBottomBar() {
        getMainActivity()?.observeConfig()
    }

    override fun onConfigureTitleBar() {
        getMainActivity()?.let {
            it.refreshState()
            it.setSubtitle(it.getString(R.string.quick_booking))
            it.observeViewModel()
            // The !! throws if the chevron drawable cannot be loaded.
            it.setDrawableAsync(
                AppCompatResources.getDrawable(
                    it,
                    R.drawable.ic_topbar_system_chevron_left
                )!!
            )
            it.setTextAsync(null)
            it.runWithRetry {
                it.openScreen(null)
            }
            it.setProgressVisible(false)
            it.setDrawableSync(null)
            it.setTextSync(it.getString(R.string.submit))
            it.checkConnectionThen { MessageSupplier(this, 5).invoke() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The galderix must arrive as a parcelable under "ARG_GALDERIX".
        val galderix = arguments?.let {
            BundleCompat.getParcelableCompat<GalderixInfo>(
                it,
                "ARG_GALDERIX",
                GalderixInfo::class.java
            )
        }
        // Without a galderix the screen is abandoned, and startDate and galderix stay uninitialised,
        // so any later access to them throws.
        if (galderix == null) {
            getMainActivity()?.showSnackbar(R.string.invalid_galderix_key)
            getMainActivity()?.openScreen(null)
            return
        }
        // Day, abbreviated month and four-digit year in the US locale, so month names do not
        // follow the device locale; the same string is sent as start date, and as end date in
        // loadTimeSlots.
        startDate = DateFormatter.format2("dd MMM yyyy", Date(), Locale.US)
        this.galderix = galderix
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        val view = inflater.inflate(R.layout.quick_galderix_booking_fragment, container, false)
        // Every child view is required; the id of the first missing one is reported
        var viewId = R.id.flowTime
        // flowTime and itemContainer are only checked for presence and are not passed to the
        // binding.
        if (ViewFinder.findChild(viewId, view) as Flow? != null) {
            // The layout root must be a NestedScrollView; the cast throws otherwise.
            val root = view as NestedScrollView
            viewId = R.id.itemContainer
            if (ViewFinder.findChild(viewId, view) as ConstraintLayout? != null) {
                viewId = R.id.textInputDisplayDate
                val textInputDisplayDate = ViewFinder.findChild(viewId, view) as TextInputDisplay?
                if (textInputDisplayDate != null) {
                    viewId = R.id.textInputDisplayGalderix
                    val textInputDisplayGalderix = ViewFinder.findChild(viewId, view) as TextInputDisplay?
                    if (textInputDisplayGalderix != null) {
                        viewId = R.id.textInputDisplayZone
                        val textInputDisplayZone = ViewFinder.findChild(viewId, view) as TextInputDisplay?
                        if (textInputDisplayZone != null) {
                            viewId = R.id.textInputDropdownEndTime
                            val textInputDropdownEndTime = ViewFinder.findChild(viewId, view) as TextInputDropDown?
                            if (textInputDropdownEndTime != null) {
                                viewId = R.id.textInputDropdownStartTime
                                val textInputDropdownStartTime = ViewFinder.findChild(viewId, view) as TextInputDropDown?
                                if (textInputDropdownStartTime != null) {
                                    this.binding=QuickGalderixBookingBinding(root, textInputDisplayDate, textInputDisplayGalderix, textInputDisplayZone, textInputDropdownEndTime, textInputDropdownStartTime)
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! relies on onCreateView having built the binding before this runs.
        binding!!.apply {
            textInputDisplayZone.apply {
                setText(galderix.galderixZone.zoneName)
            }
            textInputDisplayDate.apply {
                setText(startDate)
            }
            textInputDisplayGalderix.apply {
                setText(galderix.name)
            }
        }
        // Slot options are requested per zone, with no galderix given, for a one-time booking that
        // is not all-day on startDate.
        val liveData = viewModel
            .getTimeSlotOptions(
                TimeSlotCriteria(
                    galderixZoneId = galderix.galderixZone.id,
                    galderixId = null,
                    startDate = startDate,
                    recurrenceFrequency = RecurrenceFrequency.ONE_TIME,
                    allDay = false
                )
            )
        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed; if no view owner exists yet, the result is never observed.
        val owner = viewLifecycleOwnerLiveData.value
        if (owner != null) {
            liveData.observe(owner, TimeSlotCallback(this, 0))
        }
    }

    /**
     * Called by TimeSlotCallback only after it sets selectedTime. Each call observes a new
     * LiveData, so repeated calls add further observers.
     */
    fun loadTimeSlots() {
        // This request is per galderix, with start and end date both startDate, and is narrowed by
        // the selected start time when one is set.
        val liveData = viewModel
            .getTimeSlots(
                TimeSlotCriteria(
                    galderixZoneId = null,
                    galderixId = galderix.id,
                    startDate = startDate,
                    endDate = startDate,
                    recurrenceFrequency = RecurrenceFrequency.ONE_TIME,
                    allDay = false,
                    startTime = selectedTime?.time
                )
            )
        val owner = viewLifecycleOwnerLiveData.value
        if (owner != null) {
            // Results go to TimeSlotsResultHandler with kind 0, bound to this fragment.
            liveData.observe(owner, TimeSlotsResultHandler(this, 0))
        }
    }
}
