/*
 * Shows the screen for cancelling one meeting, a chosen set of recurring instances or a whole
 * series, and asks for a reason. onCreate reads the event, the instance list and the cancel-all
 * flag from the arguments and picks the header from them. onCreateView inflates the binding,
 * builds a single-column list and attaches the cancel click listener. onResume fills the header
 * and list rows and keeps the cancel button enabled only while the reason is non-empty. header and
 * recurrenceType are lateinit, so the title bar and onResume rely on onCreate having run first.
 */
package app.event.cancellation

import app.adapters.CancellationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.di3.StateLogSupplier
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.model.EventInstanceDetails
import com.jalletia.one.event.viewmodel.EventViewModel
import com.jalletia.one.view.activity.MainActivity
import app.databinding.EventCancelBinding
import app.lambdas.GridSpacingDecoration
import androidx.appcompat.content.res.AppCompatResources
import app.logging2.dashIfBlank
import mu.KLogger
import mu.KotlinLogging
import app.R
import app.ui.DebugLogSupplier
import app.ui.FragmentLogAction
import app.event.paging.LoadResultLogAction
import app.ui.addTextListener
import app.log.BundleCompat

class CancelEventFragment : HiltFragment() {
    private val actionQueue: KLogger = KotlinLogging.logger {}
    /**
     * Only set in onCreateView, so the !! uses in onResume and elsewhere rely on the view having
     * been created.
     */
    var binding: EventCancelBinding? = null
    lateinit var header: String
    lateinit var recurrenceType: RecurrenceType
    var eventDetails: EventDetailsResponse? = null
    var instances: List<EventInstanceDetails>? = null
    var cancelAll = false
    val authViewModel by viewModels<AuthViewModel>()
    val eventViewModel by viewModels<EventViewModel>()
    /**
     * Scoped to the activity, so it is shared with other fragments, unlike the two fragment-scoped
     * view models above.
     */
    val cacheViewModel by activityViewModels<InMemoryCacheViewModel>()

    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    /**
     * Any recurrence type other than ONE_TIME gets the recurring subtitle.
     */
    override fun onConfigureTitleBar() {
        getMainActivity()?.apply {
            refreshState()
            setSubtitle(
                getString(
                    if (recurrenceType == RecurrenceType.ONE_TIME) R.string.one_time_meeting
                    else R.string.recurring_meetings
                )
            )
            setDrawableAsync(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_topbar_system_chevron_left))
            setTextSync(null)
            runWithRetry { LoadResultLogAction(this, 4).invoke() }
            setDrawableSync(null)
            setDrawableSync(null)
        }
    }

    override fun onConfigureBottomBar() {
        getMainActivity()?.observeConfig()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventDetails = BundleCompat.getParcelableCompat(arguments, "ARG_EVENT", EventDetailsResponse::class.java)
        actionQueue.debug { "onCreate: eventDetails = $eventDetails" }
        // A missing event or a missing recurrence type both fall back to ONE_TIME.
        recurrenceType = eventDetails?.recurrenceType ?: RecurrenceType.ONE_TIME
        actionQueue.debug { "onCreate: recurrenceType = $recurrenceType" }
        instances = BundleCompat.getParcelableListCompat(arguments, "ARG_INSTANCES", EventInstanceDetails::class.java)
        actionQueue.debug(FragmentLogAction(this, 3))
        // A missing arguments bundle or a missing key leaves cancelAll false.
        cancelAll = arguments?.getBoolean("ARG_CANCEL_ALL") ?: false
        actionQueue.debug(DebugLogSupplier(this, 1))
        // Only RECURRING checks cancelAll: RECURRING with it gives the cancel-all header,
        // RECURRING without it the plural header, and ONE_TIME or any other type the
        // single-meeting header.
        header = getString(
            if (recurrenceType == RecurrenceType.RECURRING && cancelAll) {
                R.string.cancel_all_meetings
            } else if (recurrenceType == RecurrenceType.RECURRING && !cancelAll) {
                R.string.cancel_meetings
            } else {
                R.string.cancel_this_meeting
            }
        )
        actionQueue.debug(StateLogSupplier(this, 6))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = EventCancelBinding.inflate(inflater, container, false)

        binding!!.apply {
            // A span count of 1 lays the rows out as a vertical list, and the decoration below
            // spaces them by the 16dp dimension.
            recyclerViewEvents.layoutManager = GridLayoutManager(getMainActivity(), 1)
            val spacingDecoration = GridSpacingDecoration(
                1, recyclerViewEvents.resources.getDimensionPixelSize(R.dimen.spacing_16dp), false
            )
            recyclerViewEvents.addItemDecoration(spacingDecoration)
            buttonCancel.setOnClickListener(CancelEventClickListener(this@CancelEventFragment))
        }
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        binding!!.apply {
            textViewHeader.text = header

            // The cases are checked in order, so ONE_TIME wins even when cancelAll is set. Both
            // the ONE_TIME and cancelAll cases give a single row, and the cancelAll row pairs the
            // start-to-end date span with the time span. Otherwise each instance gives one row, so
            // two instances give two rows, and a null instance list gives an empty list.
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
                    // bookedDate is passed as it is, while blank start and end times are shown as
                    // a dash.
                    it.bookedDate to getString(
                        R.string.range_dash_string,
                        it.startTime.dashIfBlank(),
                        it.endTime.dashIfBlank()
                    )
                } ?: listOf()
            }

            // A new adapter is built on every resume, so the rows follow the fields' current
            // values.
            val adapter = CancellationAdapter(formattedDates)
            recyclerViewEvents.adapter = adapter

            // The listener only reacts to later edits, so the button's starting state comes from
            // text already in the field, such as text restored with the view.
            val text = textInputEditReason.text?.toString()
            buttonCancel.isEnabled = !text.isNullOrEmpty()
            textInputEditReason.addTextListener {
                // A null text counts as empty and disables the button.
                buttonCancel.isEnabled = it?.isNotEmpty() == true
            }
        }
    }

    /** Hands each value the cancellation live data emits to [function]. */
    class FunctionObserver<T>(private val function: (T) -> Any?) : Observer<T> {
        /**
         * Whatever the function returns is discarded.
         */
        override fun onChanged(value: T) {
            function(value)
        }
    }
}
