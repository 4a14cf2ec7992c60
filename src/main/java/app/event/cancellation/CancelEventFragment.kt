package app.event.cancellation

import app.adapters.CancellationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.di3.StateLogSupplier
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.model.EventInstanceDetails
import com.jalletia.one.event.viewmodel.EventViewModel
import com.jalletia.one.view.activity.MainActivity
import config.TagSupplier
import app.databinding.EventCancelBinding
import app.lambdas.GridSpacingDecoration
import drawables.ContextDrawables
import format.dashIfBlank
import queue.ActionQueues
import res.FragmentStateMessage
import res.R
import app.ui.DebugLogSupplier
import app.ui.FragmentLogAction
import ui.TitleBarAction
import app.ui.addTextListener
import util.FragmentLogMessage
import util.getParcelableCompat
import util.getParcelableListCompat

class CancelEventFragment : HiltFragment() {
    private val actionQueue = ActionQueues.create(TagSupplier(2))
    private var binding: EventCancelBinding? = null
    private lateinit var header: String
    private lateinit var recurrenceType: RecurrenceType
    private var eventDetails: EventDetailsResponse? = null
    private var instances: List<EventInstanceDetails>? = null
    private var cancelAll = false
    val authViewModel by viewModels<AuthViewModel>()
    val eventViewModel by viewModels<EventViewModel>()
    val cacheViewModel by activityViewModels<InMemoryCacheViewModel>()

    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    override fun onConfigureTitleBar() {
        getMainActivity()?.apply {
            refreshState()
            setSubtitle(
                getString(
                    if (recurrenceType == RecurrenceType.ONE_TIME) R.string.one_time_meeting
                    else R.string.recurring_meetings
                )
            )
            setStartIcon(ContextDrawables.getDrawable(requireContext(), R.drawable.ic_topbar_system_chevron_left))
            setEndText(text = null)
            setStartIconClickListener(TitleBarAction(this, 4))
            setEndIcon(drawable = null)
            setSecondaryEndIcon(null)
        }
    }

    override fun onConfigureBottomBar() {
        getMainActivity()?.observeConfig()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventDetails = arguments?.getParcelableCompat("ARG_EVENT", EventDetailsResponse::class.java)
        actionQueue.subscribe(FragmentStateMessage(this, 2))
        // A missing ARG_EVENT leaves eventDetails null, and the type then falls back to ONE_TIME.
        // This value must be set before onConfigureTitleBar and onResume, which read it through
        // lateinit.
        recurrenceType = eventDetails?.recurrenceType ?: RecurrenceType.ONE_TIME
        actionQueue.subscribe(FragmentLogMessage(this, 1))
        instances = arguments?.getParcelableListCompat("ARG_INSTANCES", EventInstanceDetails::class.java)
        actionQueue.subscribe(FragmentLogAction(this, 3))
        // The flag is false when there are no arguments or the key is absent, and only matters for
        // RECURRING events.
        cancelAll = arguments?.getBoolean("ARG_CANCEL_ALL") ?: false
        actionQueue.subscribe(DebugLogSupplier(this, 1))
        // The header depends on both the recurrence type and the cancel-all flag, so it is
        // resolved once here after both arguments have been read. A recurring event with cancelAll
        // becomes "cancel all meetings", a recurring event without it becomes "cancel meetings",
        // and anything else becomes "cancel this meeting".
        header = getString(
            if (recurrenceType == RecurrenceType.RECURRING && cancelAll) {
                R.string.cancel_all_meetings
            } else if (recurrenceType == RecurrenceType.RECURRING && !cancelAll) {
                R.string.cancel_meetings
            } else {
                R.string.cancel_this_meeting
            }
        )
        actionQueue.subscribe(StateLogSupplier(this, 6))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = EventCancelBinding.inflate(inflater, container, false)

        binding!!.apply {
            // A grid with a single span behaves as a one-column list, and the decoration below
            // adds 16dp spacing between the rows.
            recyclerView.layoutManager = GridLayoutManager(getMainActivity(), 1)
            val spacingDecoration = GridSpacingDecoration(
                1, recyclerView.resources.getDimensionPixelSize(R.dimen.spacing_16dp), false
            )
            recyclerView.addItemDecoration(spacingDecoration)
            buttonCancel.setOnClickListener(CancelClickListener(this@CancelEventFragment))
        }
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        binding!!.apply {
            textViewHeader.text = header

            // The branches are checked in order, so a ONE_TIME event ignores cancelAll. A
            // recurring cancel-all shows one row for the whole date range, and otherwise there is
            // one row per selected instance. Any blank field is shown as a dash.
            val formattedDates = when {
                recurrenceType == RecurrenceType.ONE_TIME -> listOf(
                    eventDetails?.startDateString.dashIfBlank() to getString(
                        R.string.range_dash_string,
                        eventDetails?.startTimeString.dashIfBlank(),
                        eventDetails?.endTimeString.dashIfBlank()
                    )
                )

                cancelAll -> listOf(
                    getString(
                        R.string.range_dash_string,
                        eventDetails?.startDateString.dashIfBlank(),
                        eventDetails?.endDateString.dashIfBlank()
                    ) to getString(
                        R.string.range_dash_string,
                        eventDetails?.startTimeString.dashIfBlank(),
                        eventDetails?.endTimeString.dashIfBlank()
                    )
                )

                else -> instances?.map {
                    // bookedDate is passed through as it is, while the start and end times are
                    // dash-filled. For example, with a start of 10:00 and an end of 11:00, the
                    // second string is built from range_dash_string with those two values.
                    it.bookedDate to getString(
                        R.string.range_dash_string,
                        it.startTime.dashIfBlank(),
                        it.endTime.dashIfBlank()
                    )
                } ?: listOf()
            }

            val adapter = CancellationAdapter(formattedDates)
            recyclerView.adapter = adapter

            // This sets the initial state from text that may already be present when the fragment
            // resumes. The listener only covers later edits.
            val text = reasonEdit.text?.toString()
            buttonCancel.isEnabled = !text.isNullOrEmpty()
            reasonEdit.addTextListener {
                buttonCancel.isEnabled = it?.isNotEmpty() == true
            }
        }
    }
}
