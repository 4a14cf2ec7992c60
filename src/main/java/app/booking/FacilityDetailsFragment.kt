/*
 * Shows one facility's details and a five-column grid of its time slots, then hands the chosen
 * range back to the booking form. onCreate reads the facility, date, all-day flag, start and end
 * times and monthly option from the arguments. onCreateView builds the grid. onViewCreated fills
 * the views, loads the image and, when both times are known, preselects the matching slot range.
 * The current selection is stored by updateTimeSlots, and sendSelection later packs it into a
 * fragment result before navigating back.
 */
package app.booking

import androidx.appcompat.content.res.AppCompatResources
import mu.KotlinLogging
import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import app.accountswitch.SecurityLogSupplier
import app.account.AccountSwitchedLog
import app.adapters.SelectionIndexFoundLogLambda
import app.adapters.SelectionIndexLogLambda
import app.adapters.SelectionStartLogLambda
import app.adapters.SetSelectionLogLambda
import app.adapters.TimeSlotAdapter2
import app.counter.CounterValueLogger
import app.databinding.FacilityDetailsFragmentBinding
import app.lambdas.GridSpacingDecoration
import app.log.getParcelableCompat
import app.logging2.DisplayText
import app.signup.ResourceLog
import app.splash.ContentActivity
import app.splash.MultiLogFunction
import app.ui.ActionSupplier
import app.ui.SelectionLogAction
import app.ui.ValidationLogMessageSupplier
import coil.load
import coil.request.CachePolicy
import coil.size.Dimension
import coil.size.Size
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.facility.model.FacilityInfo
import com.jalletia.one.facility.model.FacilityTimeSlotInfo
import com.jalletia.one.facility.model.TimeSlotInfo
import com.jalletia.one.view.activity.MainActivity

class FacilityDetailsFragment : TimeslotHiltFragment() {

    /**
     * The facility/timeslots to display.
     */
    lateinit var facilityTimeSlot: FacilityTimeSlotInfo

    /**
     * The date as string to display.
     */
    lateinit var date: String

    /**
     * The all day to display.
     */
    var allDay: Boolean = false

    /**
     * The start time as string to display.
     */
    var startTime: String? = null

    /**
     * The end time as string to display.
     */
    var endTime: String? = null

    /**
     * The monthly recurring option.
     */
    var monthlyOption: SystemData? = null

    /**
     * The time slots to display when has selection.
     */
    var timeSlots: List<TimeSlotInfo>? = null

    /**
     * The fully available flag to display when has selection.
     */
    var fullyAvailable: Boolean = false

    /**
     * Set in onCreateView and read with a non-null assertion in onViewCreated, so it must be
     * inflated first.
     */
    private var binding: FacilityDetailsFragmentBinding? = null
    val callbacks = KotlinLogging.logger {}

    /**
     * Null when the host is not a MainActivity, which is why every use goes through a safe call or
     * a null check.
     */
    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    /**
     * Overwrites the stored slots and the full-grid flag on every call, even when error is true;
     * the error only adds a log entry.
     */
    fun updateTimeSlots(
        timeSlots: List<TimeSlotInfo>?,
        error: Boolean,
        fullyAvailable: Boolean
    ) {
        callbacks.debug(DiagnosticMessage(timeSlots, 0))
        callbacks.debug(SelectionRangeLogger(error))
        callbacks.debug(SelectionLogAction(fullyAvailable, 1))
        this.timeSlots = timeSlots
        this.fullyAvailable = fullyAvailable

        mainActivity.let { mainActivity ->
            if (mainActivity != null) {
                // Only a non-empty list turns the progress on: a null list (a rejected range) or
                // an empty list turns it off.
                mainActivity.setProgressVisible(!(timeSlots.isNullOrEmpty()))
            }
        }
        if (error) {
            callbacks.error(TimeslotErrorLogger())
        }
    }

    /**
     * "Done": hands the selected slots, the facility, whether the whole grid is taken and the
     * monthly option back to the booking form, then goes back to it.
     */
    fun sendSelection() {
        // fullyAvailable travels under the ALL_SELECTED key, and monthlyOption may be null.
        val result = bundleOf(
            "FacilityDetailsFragment#KEY_FACILITY" to facilityTimeSlot.facility,
            "FacilityDetailsFragment#KEY_ALL_SELECTED" to fullyAvailable,
            "FacilityDetailsFragment#KEY_MONTHLY_OPTION" to monthlyOption,
        )
        // A null selection is sent as an empty list. It is copied into an ArrayList because
        // putParcelableArrayList takes that type.
        result.putParcelableArrayList("FacilityDetailsFragment#KEY_TIMESLOTS", ArrayList(timeSlots.orEmpty()))
        // The result is posted on the parent fragment manager under SELECTION_RESULT before
        // navigating back to BookingCreationFragment.
        parentFragmentManager.setFragmentResult("FacilityDetailsFragment#SELECTION_RESULT", result)
        mainActivity?.navigateBack(BookingCreationFragment::class.java)
    }

    override fun onConfigureBottomBar() {
        (mainActivity)?.observeConfig()
    }

    override fun onConfigureTitleBar() {
        mainActivity?.run {
            refreshState()
            setSubtitle(getString(R.string.select_facility))
            observeViewModel()
            setTextAsync(null)
            // The async setters configure the left chevron item and its retry action. The sync
            // setters below configure the Done item, which triggers sendSelection.
            setDrawableAsync(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_topbar_system_chevron_left))
            runWithRetry { ActionSupplier(this, 2)() }
            setProgressVisible(false)
            setTextSync(getString(R.string.done))
            setDrawableSync(null)
            checkConnectionThen { sendSelection() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. The facility time slot DTO.
        facilityTimeSlot = arguments?.getParcelableCompat("ARG_FACILITY_TIMESLOTS", FacilityTimeSlotInfo::class.java)
            ?: FacilityTimeSlotInfo(FacilityInfo.NOT_AVAILABLE, emptyList(), false)

        // 2. The date to display.
        date = DisplayText.dashIfBlank(arguments?.getString("ARG_DATE"))

        // 3. The all day to display.
        allDay = arguments?.getBoolean("ARG_ALL_DAY") ?: false

        // 4. The start time to display
        startTime = if (allDay) {
            // For an all-day booking, the range runs from the first slot's fromTime to the last
            // slot's toTime, and the time arguments are ignored. If the slot list is null or
            // empty, both times stay null.
            facilityTimeSlot.timeSlots?.firstOrNull()?.fromTime
        } else {
            arguments?.getString("ARG_START_TIME")
        }

        // 5. The end time to display
        endTime = if (allDay) {
            facilityTimeSlot.timeSlots?.lastOrNull()?.toTime
        } else {
            arguments?.getString("ARG_END_TIME")
        }

        // 6. The monthly recurring option to display
        monthlyOption = arguments?.getParcelableCompat("ARG_MONTHLY_OPTION", SystemData::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FacilityDetailsFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        val mainActivity = mainActivity
        // The column count of 5 here must match the 5 given to GridSpacingDecoration, or the
        // spacing will not line up with the columns.
        binding.recyclerViewTimeslots.layoutManager = GridLayoutManager(mainActivity, 5)
        val spacing =
            binding.recyclerViewTimeslots.resources.getDimensionPixelSize(R.dimen.spacing_4dp)
        val includeEdge = false
        binding.recyclerViewTimeslots.addItemDecoration(GridSpacingDecoration(5, spacing, includeEdge))
        binding.buttonFloorPlan.setOnClickListener(FloorPlanClickListener(this))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Display the facility data.
        val facility = facilityTimeSlot.facility
        val binding = binding!!
        binding.textViewName.text = facility?.facilityName
        binding.textViewDescription.text = DisplayText.dashIfBlank(facility?.description)
        binding.textViewCategory.text = facility?.facilityCategory?.categoryName
        // A missing capacity is shown as 0.
        binding.textViewCapacity.text = getString(
            R.string.capacity_pax,
            facility?.capacity ?: 0L
        )
        // Null equipment names are dropped, and the rest are joined with joinToString's default ",
        // " separator.
        binding.textViewEquipment.text =
            DisplayText.dashIfBlank(facility?.equipments?.mapNotNull { info -> info.name }
                ?.joinToString())
        // The floor plan button shows only when the facility has a floor plan path.
        binding.buttonFloorPlan.visibility =
            if (facility?.floorPlanFile?.fullPath != null) View.VISIBLE else View.GONE

        // 2. Display the facility image.
        val imageWidth = resources.getDimensionPixelSize(R.dimen.meetingroom_width)
        val imageHeight = resources.getDimensionPixelSize(R.dimen.meetingroom_height)

        callbacks.debug(ImageWidthLogger(imageWidth))
        callbacks.debug(CounterValueLogger(imageHeight, 1))


        val imageView = binding.imageViewImage
        val imagePath = facility?.imageFile?.fullPath

        // Loads at a fixed pixel size with the meeting room drawable as placeholder and fallback.
        // Because the memory cache is disabled, the image is not reused from memory.
        imageView.load(imagePath) {
            size(Size(Dimension.Pixels(imageWidth), Dimension.Pixels(imageHeight)))
            placeholder(R.drawable.meetingroom)
            error(R.drawable.meetingroom)
            memoryCachePolicy(CachePolicy.DISABLED)
        }

        // 3. Display the title date.
        binding.textViewDate.text = date

        // 4. Display the time slots if loaded.
        val timeSlots = facilityTimeSlot.timeSlots ?: emptyList()
        val adapter = TimeSlotAdapter2(timeSlots, this)

        // Local copies let the nullable var properties smart-cast after the null check.
        val startTime = startTime
        val endTime = endTime

        adapter.apply {
            callbacks.debug(SelectionStartLogLambda(startTime))
            callbacks.debug(ResourceLog(endTime, 1))
            if (startTime != null && endTime != null) {
                // Matches by fromTime from the front and by toTime from the back. With slots
                // 09:00-09:30, 09:30-10:00 and 10:00-10:30, a start of 09:30 and an end of 10:30
                // give indices 1 and 2. If either time is not found, nothing is preselected.
                val startIndex =
                    items.indexOfFirst { item -> item.timeSlotInfo.fromTime == startTime }
                callbacks.debug(SelectionIndexLogLambda(startTime, startIndex))
                val endIndex =
                    items.indexOfLast { item -> item.timeSlotInfo.toTime == endTime }
                callbacks.debug(SelectionIndexFoundLogLambda(endTime, endIndex))
                if (startIndex > -1 && endIndex > -1) {
                    // The range ends are recorded as the previous and current selection.
                    this.previousSelectedItem = items[startIndex]
                    this.selectedItem = items[endIndex]
                    callbacks.debug(MultiLogFunction(this, 4))

                    // The given min/max range should be all available.
                    val subList = items.subList(startIndex, endIndex + 1)
                    callbacks.debug(SecurityLogSupplier(subList, 3))
                    val allAvailable = subList.all { item -> item.timeSlotInfo.available }
                    callbacks.debug(SetSelectionLogLambda(allAvailable))
                    val fragment = onSelectionRangeChangedListener
                    if (allAvailable) {
                        // The range is only applied when every slot in it is available, so each
                        // item in it becomes selected and is flagged as changed programmatically.
                        subList.forEach { item ->
                            item.isSelected = item.timeSlotInfo.available
                            item.isStateChangedProgrammatically = true
                        }
                        // Collects selected items from the whole list, not just the range.
                        val selectedTimeSlots = items.filter { item -> item.isSelected }.map { item -> item.timeSlotInfo }
                        callbacks.debug(ValidationLogMessageSupplier(selectedTimeSlots, 3))
                        // Refreshes endIndex - startIndex + 1 items: 2 for indices 1 and 2.
                        notifyItemRangeChanged(startIndex, endIndex - startIndex + 1)
                        // True only when the range spans the whole grid: with 3 items, indices 0
                        // and 2 give true and indices 1 and 2 give false.
                        val fullyAvailable = startIndex == 0 && endIndex == items.size - 1
                        fragment.updateTimeSlots(
                            selectedTimeSlots,
                            false, fullyAvailable)
                    } else {
                        // If any slot in the range is taken, nothing is selected, and the listener
                        // gets a null list with error set.
                        callbacks.error(AccountSwitchedLog(2))
                        fragment.updateTimeSlots(null, true, false)
                    }
                }
            }
        }
        // The adapter is attached only after preselection, so the first layout already shows the
        // range.
        binding.recyclerViewTimeslots.adapter = adapter
    }

}
