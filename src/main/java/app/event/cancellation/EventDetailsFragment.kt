/*
 * Shows one event's details, including title, schedule, host contacts, cancellation info and
 * registered guests, and opens a guest's details when a guest row is picked. On each resume, after
 * a short delay, fetchEventDetails either rebinds the cached eventDetails or requests them from
 * EventViewModel and observes the result with ResourceStatusHandler2. bindEventDetails fills the
 * views and shows or hides sections based on eventType, the recurring flag and the response
 * fields. eventType is read from the arguments in onCreateView, so binding must not run before the
 * view is created. Guest row clicks come back through accept.
 */
package app.event.cancellation

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.adapters.GuestListAdapter
import app.booking.ResourceStatusHandler2
import androidx.core.os.bundleOf
import app.callback.IndexedConsumer
import app.databinding.EventEventDetailsBindingHolder
import app.di3.Resources2.DrawableResources
import app.di3.Resources2.LayoutIds
import app.di3.Resources2.StringIds
import androidx.appcompat.content.res.AppCompatResources
import mu.KotlinLogging
import mu.KLogger
import app.event.paging.LoadResultLogAction
import app.log.BundleCompat
import app.login2.SwitchClickListener
import app.logging2.dashIfBlank
import app.logging2.eventReloadNeeded
import app.ui.EventDetailsAction
import app.ui.callbacks.GuestDetailsFragment
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.constants.EventType
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.model.InvitationDetails
import com.jalletia.one.event.viewmodel.EventViewModel
import com.jalletia.one.view.activity.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EventDetailsFragment : HiltFragmentAlt(), IndexedConsumer<Pair<Long, InvitationDetails>>{
    private var _binding: EventEventDetailsBindingHolder? = null
    /**
     * Throws if read before onCreateView assigns _binding, because of the non-null assertion.
     */
    val binding get() = _binding!!
    /**
     * Holds the last bound response. fetchEventDetails reuses it unless a reload is forced.
     */
    var eventDetails: EventDetailsResponse? = null
    var shareUrl: String? = null
    private var recurring: Boolean = false
    private val authViewModel: AuthViewModel by viewModels()
    private val eventViewModel: EventViewModel by viewModels()
    val inMemoryCacheViewModel: InMemoryCacheViewModel by activityViewModels()
    /**
     * Set only in onCreateView. bindEventDetails and accept read it, so calling them before the
     * view exists throws.
     */
    lateinit var eventType: EventType
    val dispatcher : KLogger = KotlinLogging.logger {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, before onResume starts the first fetch.
        authViewModel.updateToken()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.event_details_fragment, container, false)
        _binding = EventEventDetailsBindingHolder.bind(view)
        with(binding) {
            recyclerViewGuests.layoutManager = LinearLayoutManager(recyclerViewGuests.context)
            val dividerItemDecoration = DividerItemDecoration(recyclerViewGuests.context, DividerItemDecoration.VERTICAL)
            // The non-null assertion throws if the divider drawable cannot be loaded.
            dividerItemDecoration.setDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    DrawableResources.transparent_divider
                )!!
            )
            recyclerViewGuests.addItemDecoration(dividerItemDecoration)

            // Falls back to PAST when there are no arguments or the serialized type is absent,
            // which hides the upcoming section and the cancel button.
            eventType = arguments?.let { args ->
                BundleCompat.getSerializableCompat(args, "ARG_EVENT_TYPE", EventType::class.java)
            } ?: EventType.PAST
            // Pull-to-refresh always passes true, so it bypasses the cached eventDetails.
            swipeRefreshLayout.setOnRefreshListener({ fetchEventDetails(true) })

            buttonViewMap.apply {
                // ORs the underline flag into the existing paint flags rather than replacing them.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener(SwitchClickListener(this@EventDetailsFragment, 1))
            }
        }
        return binding.root
    }

    override fun onResume(){
        super.onResume()
        lifecycleScope.launch {
            // The fetch runs half a second after resume on the fragment's lifecycleScope, so it is
            // cancelled if the fragment is destroyed first.
            delay(500)
            fetchEventDetails(inMemoryCacheViewModel.eventReloadNeeded)
        }
    }

    fun fetchEventDetails(forceReload: Boolean?) {
        val eventDetails = this.eventDetails
        // Only an explicit true forces a request. With false or null and cached details present,
        // the views are rebound from memory and no request is made.
        if (forceReload != true && eventDetails != null) {
            bindEventDetails(eventDetails)
            return
        }

        // With no arguments nothing is requested, and the refresh spinner is not stopped here. A
        // missing ARG_EVENT_ID reads as 0 through Bundle.getLong.
        arguments?.let { args ->
            val eventId = args.getLong("ARG_EVENT_ID")
            val userId = authViewModel.repository.getTokenExpiry()
            val resp = eventViewModel.getEventDetails(EventApiService.EventPath.USERS, userId, eventId)

            // Only observe while a view lifecycle owner exists
            viewLifecycleOwnerLiveData.value?.let { owner ->
                resp.observe(owner, ResourceStatusHandler2(this, 1))
            }

        }
    }

    /**
     * A null response clears shareUrl, sets recurring to false, hides progress and the top-bar
     * drawable, and skips all field binding. It still reveals the container and stops refreshing
     * at the end.
     */
    fun bindEventDetails(eventDetails: EventDetailsResponse?) {
        this.eventDetails = eventDetails
        shareUrl = eventDetails?.shareUrl
        recurring = eventDetails?.isRecurring ?: false
        // The share drawable is set only for upcoming events that allow adding visitors. Otherwise
        // the drawable is cleared.
        if(eventType == EventType.UPCOMING && eventDetails?.isAddVisitorAble == true){
            getMainActivity()?.setProgressVisible(true)
            getMainActivity()?.setDrawableSync(AppCompatResources.getDrawable(requireContext(), DrawableResources.ic_topbar_system_share))
        } else {
            getMainActivity()?.setProgressVisible(false)
            getMainActivity()?.setDrawableSync(null)
        }
        eventDetails?.let {
            val recurrenceFrequency = it.recurrenceFrequency
            with(binding) {
                textViewTitle.text = it.eventTitle
                val isEditable = it.isEditable
                imageViewEdit.visibility =
                    if (isEditable == true) View.VISIBLE else View.GONE
                // The listener is attached even when the edit icon is hidden.
                imageViewEdit.setOnClickListener(EditEventClickListener(this@EventDetailsFragment, it))

                val description = it.description
                textViewDescription.apply {
                    // A null, empty or whitespace-only description hides the text view entirely.
                    if (description.isNullOrBlank()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        text = description
                    }
                }

                // The upcoming block needs both an UPCOMING event type and a non-null
                // upcomingEventInstance. Otherwise it and the share message are hidden.
                if(eventType == EventType.UPCOMING && it.upcomingEventInstance != null){
                    groupUpcoming.visibility = View.VISIBLE
                    textViewUpcomingDate.text = it.upcomingEventInstance?.bookedDate.dashIfBlank()
                    // When allDay is true the all-day string replaces the start and end times. A
                    // null or false allDay builds the range from the instance's times.
                    val upcomingEventTime = if(it.allDay == true){
                        getString(StringIds.all_day)
                    } else {
                        getString(
                            StringIds.range_dash_string,
                            it.upcomingEventInstance?.startTime.dashIfBlank(),
                            it.upcomingEventInstance?.endTime.dashIfBlank()
                        )
                    }

                    textViewUpcomingTime.text = upcomingEventTime
                    textViewShareMessage.visibility = View.VISIBLE
                }else{
                    groupUpcoming.visibility = View.GONE
                    textViewShareMessage.visibility = View.GONE
                }

                // This call runs after the one above, so for a non-null response the final
                // visibility depends only on whether shareUrl is non-null.
                getMainActivity()?.setProgressVisible(eventDetails.shareUrl != null)


                if (recurring) {
                    groupRecurring.visibility = View.VISIBLE
                    groupOneTime.visibility = View.GONE

                    // DAILY uses the enum label. WEEKLY keeps the first three characters of each
                    // day, so ["Monday", "Wednesday"] becomes "Mon, Wed". MONTHLY uses the option
                    // label. Any other or null frequency yields null, which then goes through
                    // dashIfBlank.
                    val formattedFeq = when (recurrenceFrequency) {
                        RecurrenceFrequency.DAILY -> recurrenceFrequency.label

                        RecurrenceFrequency.WEEKLY -> {
                            val daysText = it.daysOfWeek?.joinToString(", ") { day -> day.take(3) }
                            getString(StringIds.weekly_on, daysText.dashIfBlank())
                        }

                        RecurrenceFrequency.MONTHLY -> {
                            it.monthlyRecurrenceOptionLabel.dashIfBlank()
                        }

                        else -> null
                    }

                    textInputEditRecurrenceFreq.setText(formattedFeq.dashIfBlank())
                    // The recurrence period is the start and end date strings, each passed through
                    // dashIfBlank, formatted with range_dash_string.
                    val date = getString(
                        StringIds.range_dash_string,
                        it.startDateString.dashIfBlank(),
                        it.endDateString.dashIfBlank()
                    )
                    textInputEditRecurrencePeriod.setText(date)
                } else {
                    groupOneTime.visibility = View.VISIBLE
                    groupRecurring.visibility = View.GONE

                    // One-time events show only the start date and hide the recurring group.
                    textInputEditOneTimeDate.setText(it.startDateString.dashIfBlank())
                }
                // Uses the same all-day rule as the upcoming time, but with the event-level start
                // and end times.
                val timeSlot = if (it.allDay == true) {
                    getString(StringIds.all_day)
                } else {
                    getString(
                        StringIds.range_dash_string,
                        it.startTimeString.dashIfBlank(),
                        it.endTimeString.dashIfBlank()
                    )
                }

                textInputEditTimeSlot.setText(timeSlot)
                textInputEditMaxVisitors.setText(it.maxVisitors.toString())
                textInputDisplayLocation.setText(it.venue)

                textInputEditHostName.setText(it.hostName.dashIfBlank())


                // A null or blank phone number hides the whole contact layout instead of showing
                // an empty field. The email below follows the same rule.
                val hostPhone = it.phoneNumber?.takeIf { phone -> phone.isNotBlank() }

                textInputLayoutHostContact.apply {
                    if (hostPhone != null) {
                        visibility = View.VISIBLE
                        textInputEditHostContact.setText(hostPhone)
                    } else {
                        visibility = View.GONE
                    }
                }
                val hostEmail = it.hostEmailAddress?.takeIf { email -> email.isNotBlank() }

                textInputLayoutHostEmail.apply {
                    if (hostEmail != null) {
                        visibility = View.VISIBLE
                        textInputEditHostEmail.setText(hostEmail)
                    } else {
                        visibility = View.GONE
                    }
                }

                val isCanceled = it.isCanceled
                // For a cancelled event, the canceled-by line combines the canceller's name, date
                // and time through host_and_date, and the reason field is shown as well.
                if (isCanceled) {
                    textInputLayoutHostCanceledBy.visibility = View.VISIBLE
                    val canceledString = getString(
                        StringIds.host_and_date,
                        it.cancelledByUserFullName.dashIfBlank(),
                        it.cancelledDateString.dashIfBlank(),
                        it.cancelledTimeString.dashIfBlank()
                    )
                    textInputEditHostCanceledBy.setText(canceledString)
                    textInputLayoutHostCancellationReason.visibility = View.VISIBLE
                    textInputEditHostCancellationReason.setText(it.cancelledReason.dashIfBlank())
                } else {
                    textInputLayoutHostCanceledBy.visibility = View.GONE
                    textInputLayoutHostCancellationReason.visibility = View.GONE
                }

                buttonView.apply {
                    // The view button appears only for recurring events.
                    visibility = if (recurring) View.VISIBLE else View.GONE
                    setOnClickListener(EventDetailsClickListener(this@EventDetailsFragment, it))
                }

                // Recurring events get the cancel-all label and one-time events the single cancel
                // label. The button is visible only for UPCOMING.
                val recurrenceTitle = if (recurring) {
                    getString(StringIds.cancel_all_meetings)
                } else {
                    getString(StringIds.cancel_meeting)
                }
                buttonCancel.apply {
                    text = recurrenceTitle
                    visibility = if (eventType == EventType.UPCOMING) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    setOnClickListener(EventRecurrenceClickListener(this@EventDetailsFragment, it))
                }
                // A null guest list is treated as empty.
                val guestList = eventDetails.registeredGuests ?: emptyList()

                // Visibility is driven by guestCount, not by the list size. A null or 0 count
                // hides the divider, header and list.
                val listVisibility = if((eventDetails.guestCount ?: 0) < 1) View.GONE else View.VISIBLE
                frameLayoutDivider1.visibility = listVisibility
                textViewGuests.apply {
                    visibility = listVisibility
                    text = getString(StringIds.registered_guests_count, eventDetails.guestCount)
                }

                recyclerViewGuests.apply {
                    visibility = listVisibility
                    val size = eventDetails.guestCount ?: 0
                    // "View all" appears only when guestCount is above 3, so with 4 guests it is
                    // visible and with 3 it is hidden.
                    val viewAllVisibility = if (size > 3) View.VISIBLE else View.GONE

                    textViewViewAll.apply {
                        visibility = viewAllVisibility
                        setOnClickListener(EventTypeClickListener(this@EventDetailsFragment, it))
                    }
                    // The adapter is replaced only for a non-empty list, so an empty list leaves
                    // any earlier adapter in place. A null eventId is passed as 0.
                    if (guestList.isNotEmpty()) {
                        val eventId = eventDetails.eventId ?: 0L
                        adapter = GuestListAdapter(eventId, guestList, this@EventDetailsFragment)
                    }

                }
            }
        }

        // Runs for both null and non-null responses: it swaps the placeholder for the content and
        // ends any pull-to-refresh spinner.
        with(binding) {
            itemContainer.visibility = View.VISIBLE
            contentPlaceholder.visibility = View.GONE
            swipeRefreshLayout.isRefreshing = false
        }

    }

    /**
     * Configures the host activity's top bar: it sets the meeting-details subtitle and the back
     * chevron drawable and turns progress on, which bindEventDetails later adjusts. It does
     * nothing when the host is not MainActivity.
     */
    override fun onConfigureTitleBar(){
        getMainActivity()?.let {
            it.refreshState()
            it.setSubtitle(it.getString(StringIds.meeting_details))
            it.observeViewModel()
            it.setTextAsync(null)
            it.setDrawableAsync(AppCompatResources.getDrawable(requireContext(), DrawableResources.ic_topbar_system_chevron_left))
            it.runWithRetry { LoadResultLogAction(it, 3).invoke() }
            it.setProgressVisible(true)
            it.setTextSync(null)
            it.checkConnectionThen { EventDetailsAction(this, 2).invoke() }
        }
    }

    override fun onConfigureBottomBar() {
        getMainActivity()?.configureBottomBar()
    }

    /**
     * Returns null when the host is not MainActivity, turning every getMainActivity()?. call in
     * this class into a no-op.
     */
    override fun getMainActivity() : MainActivity? = activity as? MainActivity

    /**
     * The click is logged even when no MainActivity is attached. The guest, its event id and this
     * fragment's eventType are then bundled under the keys GuestDetailsFragment reads, and that
     * fragment is added through the activity.
     */
    override fun accept(position: Int, data: Pair<Long, InvitationDetails>) {
        dispatcher.debug(ItemClickLog(position, data))
        getMainActivity()?.let {
            val invitationDetails = data.second
            val eventId = data.first
            val eventType = eventType
            val bundle = bundleOf(
                "ARG_GUEST_DETAILS" to invitationDetails,
                "ARG_EVENT_ID" to eventId,
                "ARG_EVENT_TYPE" to eventType
            )
            it.addFragment(
                GuestDetailsFragment().apply {
                    arguments = bundle
                }, true, false
            )
        }
    }
}
