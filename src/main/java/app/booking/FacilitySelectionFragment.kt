/*
 * Reads booking criteria from its arguments, builds a date line and a time line for the header,
 * then requests matching facility time slots from the view model on each resume and shows them in
 * a one-column grid. onCreate must run first: onViewCreated reads the dateInfo and timeInfo it
 * sets, and onResume and accept read criteria. A click on a slot reaches accept, which opens
 * FacilityDetailsFragment with that slot plus the date, all-day flag, times and monthly option
 * held here.
 */
package app.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.callback.IndexedConsumer
import app.booking.ui.ResourceStateHandler
import app.databinding.FacilitySelectionFragmentBinding
import app.keys.ResumeLogger
import app.lambdas.GridSpacingDecoration
import app.log.BundleCompat
import mu.KLogger
import mu.KotlinLogging
import app.logging2.DisplayText
import app.splash.ContentActivity
import app.ui.SystemChevronListener
import com.jalletia.common.model.Resource
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.facility.model.FacilityTimeSlotInfo
import com.jalletia.one.facility.model.TimeSlotCriteria
import com.jalletia.one.facility.viewmodel.FacilityViewModel
import com.jalletia.one.view.activity.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the facility time slots that match the criteria passed in, and opens
 * FacilityDetailsFragment when one is clicked.
 */
class FacilitySelectionFragment : ConfirmHiltFragment(), IndexedConsumer<Any> {

    /**
     * Set in onCreateView. onViewCreated reads it with !!, so nothing may use it before the view
     * is inflated.
     */
    var binding: FacilitySelectionFragmentBinding? = null

    /**
     * Filled in onCreate from ARG_CRITERIA. It must be set before onResume or accept read it.
     */
    lateinit var criteria: TimeSlotCriteria

    lateinit var recurrenceType: RecurrenceType

    /**
     * Null when ARG_MONTHLY_OPTION is absent. It is passed on unchanged to the details screen.
     */
    var monthlyOption: SystemData? = null

    /**
     * For a RECURRING booking this is the start and end dates joined by range_dash_string.
     * Otherwise it is the start date passed through DisplayText.dashIfBlank.
     */
    lateinit var dateInfo: String

    /**
     * The all_day text when criteria.allDay is set, otherwise the start and end times joined by
     * range_dash_string.
     */
    lateinit var timeInfo: String

    var startTime: String? = null

    var endTime: String? = null

    val eventBus: KLogger = KotlinLogging.logger {}

    val viewModel: FacilityViewModel by viewModels()

    /**
     * Lazy, because resources can only be read once the fragment is attached. The first read
     * happens in onCreateView.
     */
    val itemSpacing: Int by lazy { resources.getDimensionPixelSize(R.dimen.facility_item_padding) }

    /**
     * The item must be a FacilityTimeSlotInfo; any other type throws ClassCastException at the
     * cast.
     */
    override fun accept(index: Int, item: Any): Unit {
        val timeSlotInfo: FacilityTimeSlotInfo = item as FacilityTimeSlotInfo
        this.eventBus.debug(TimeSlotClickLogger(index, timeSlotInfo))
        val act: MainActivity? = this.getHostActivity()
        if (act != null) {
            // These keys must match the ones FacilityDetailsFragment reads. The start and end
            // times may be null and are passed through as they are.
            val fragment: FacilityDetailsFragment = FacilityDetailsFragment().also {
                it.setArguments(
                    bundleOf(
                        "ARG_FACILITY_TIMESLOTS" to timeSlotInfo,
                        "ARG_DATE" to dateInfo,
                        "ARG_ALL_DAY" to criteria.allDay,
                        "ARG_START_TIME" to startTime,
                        "ARG_END_TIME" to endTime,
                        "ARG_MONTHLY_OPTION" to monthlyOption,
                    )
                )
            }
            act.addFragment(fragment, true, false)
        }
    }

    /**
     * The as? cast gives null when the fragment is detached or hosted by another activity type.
     * Every caller here then skips its work.
     */
    override fun getHostActivity(): MainActivity? = activity as? MainActivity

    override fun onConfigureBottomBar(): Unit {
        val mainActivity: MainActivity? = this.getHostActivity()
        if (mainActivity != null) {
            mainActivity.observeConfig()
        }
    }

    override fun onConfigureTitleBar(): Unit {
        val act: MainActivity? = this.getHostActivity()
        if (act != null) {
            act.refreshState()
            act.setSubtitle(act.getString(R.string.select_facility))
            // Shows a left-chevron drawable and clears the other async and sync title slots by
            // passing null.
            act.setDrawableAsync(AppCompatResources.getDrawable(this.requireContext(), R.drawable.ic_topbar_system_chevron_left))
            act.setTextAsync(null)
            act.runWithRetry(SystemChevronListener(act, 4))
            act.setDrawableSync(null)
            act.setTextSync(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        // The arguments are re-read before each lookup. ARG_CRITERIA and ARG_BOOKING_TYPE are
        // required: the !! below throws NullPointerException if either one, or the whole Bundle,
        // is missing.
        var arguments: Bundle? = this.getArguments()
        val criteriaArg: TimeSlotCriteria? = if (arguments == null) null else BundleCompat.getParcelableCompat(arguments, "ARG_CRITERIA", TimeSlotCriteria::class.java)
        this.criteria = criteriaArg!!
        arguments = this.getArguments()
        val typeArg: RecurrenceType? = if (arguments == null) null else BundleCompat.getSerializableCompat(arguments, "ARG_BOOKING_TYPE", RecurrenceType::class.java)
        this.recurrenceType = typeArg!!
        arguments = this.getArguments()
        this.monthlyOption = if (arguments == null) null else BundleCompat.getParcelableCompat(
            arguments,
            "ARG_MONTHLY_OPTION",
            SystemData::class.java,
        )
        this.dateInfo = if (this.recurrenceType === RecurrenceType.RECURRING) this.getString(
                R.string.range_dash_string,
                criteria.startDate,
                criteria.endDate,
            ) else DisplayText.dashIfBlank(criteria.startDate)
        // For an all-day booking the header ignores startTime and endTime. They are still copied
        // below and passed to the details screen.
        this.timeInfo = if (criteria.allDay) this.getString(R.string.all_day) else this.getString(R.string.range_dash_string, criteria.startTime, criteria.endTime)
        this.startTime = criteria.startTime
        this.endTime = criteria.endTime
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflatedLayout: FacilitySelectionFragmentBinding = FacilitySelectionFragmentBinding.inflate(inflater, container, false)
        binding = inflatedLayout
        val list: RecyclerView = inflatedLayout.recyclerViewFacilities
        // A span count of 1 gives a single column, and the decoration is given the same span of 1
        // together with itemSpacing.
        list.setLayoutManager(GridLayoutManager(getHostActivity(), 1))
        list.addItemDecoration(GridSpacingDecoration(1, itemSpacing, true))
        val viewBinding: FacilitySelectionFragmentBinding = binding!!
        return viewBinding.getRoot()
    }

    override fun onResume() {
        val resumeLog = ResumeLogger(1)
        this.eventBus.debug(resumeLog)
        super.onResume()
        // Every resume starts a new request after a 500 ms pause.
        this.lifecycleScope.launch {
            // Short pause before the time slots are requested
            delay(500L)
            val timeSlots = viewModel.fetchFacilityTimeSlot(criteria)
            val handler = ResourceStateHandler(this@FacilitySelectionFragment, 1)
            val observer = Observer<Resource<List<FacilityTimeSlotInfo>>> { handler(it) }
            // Observing with the view's lifecycle owner stops updates once the view is destroyed.
            // If the view is already gone when the delay ends, owner is null and the result is
            // never observed.
            val owner = viewLifecycleOwnerLiveData.value
            if (owner != null) {
                timeSlots.observe(owner, observer)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        val messageBus = ViewCreatedLogger(0)
        this.eventBus.debug(messageBus)
        super.onViewCreated(view, savedInstanceState)
        val boostedAssertion = binding!!
        // The two_lines string puts dateInfo above timeInfo; both values were computed in
        // onCreate.
        boostedAssertion.textViewTimeslot.setText(this.getString(R.string.two_lines, this.dateInfo, this.timeInfo))
    }

    companion object {
        /** The facilities free for [criteria]; the type and the monthly option go on to the details. */
        fun newInstance(
            criteria: TimeSlotCriteria,
            bookingType: RecurrenceType,
            monthlyOption: SystemData?,
        ): FacilitySelectionFragment = FacilitySelectionFragment().apply {
            // These keys match the ones onCreate reads. criteria and bookingType must be non-null
            // there, while monthlyOption may be null.
            arguments = bundleOf(
                "ARG_CRITERIA" to criteria,
                "ARG_BOOKING_TYPE" to bookingType,
                "ARG_MONTHLY_OPTION" to monthlyOption,
            )
        }
    }
}
