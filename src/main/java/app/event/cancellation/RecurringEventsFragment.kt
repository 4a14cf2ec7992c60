/*
 * Shows a recurring event's instances in a two-tab pager, with one EventInstanceListFragment per
 * tab. Each tab gets the same event and a status of UPCOMING or PAST. The event is read from the
 * arguments in onCreate and the binding is inflated in onCreateView. The adapter and tab mediator
 * are attached in onResume, which relies on both. The title bar hook gives the host MainActivity
 * the recurring meetings subtitle and a back chevron.
 */
package app.event.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.databinding.EventInstanceListFragmentBinding
import app.di3.DrawableResources
import app.di3.StringIds
import mu.KotlinLogging
import app.log.BundleCompat
import app.pager.FragmentStateAdapterBase
import androidx.appcompat.content.res.AppCompatResources
import app.splash.MultiLogFunction
import com.google.android.material.tabs.TabLayoutMediator
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.view.activity.MainActivity

/**
 * Shows the upcoming and past instances of a recurring event in two tabs.
 */
class RecurringEventsFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and dereferenced with !! in onResume, so the pager setup works only
     * once the view exists.
     */
    private var binding: EventInstanceListFragmentBinding? = null
    /**
     * Index 0 holds the upcoming title and index 1 the past title, matching the adapter's
     * positions.
     */
    lateinit var tabTitles: Array<String>
    private lateinit var event: EventDetailsResponse

    /**
     * Tab adapter for "Upcoming" and "Past" tabs.
     */
    class RecurringEventsPagerAdapter(
        fragment: RecurringEventsFragment,
        val event: EventDetailsResponse
    ) : FragmentStateAdapterBase(fragment) {
        /**
         * Must agree with the cases in createFragment and with the size of tabTitles, which the
         * mediator indexes by position.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> EventInstanceListFragment().apply {
                    arguments = bundleOf(
                        "ARG_EVENT" to this@RecurringEventsPagerAdapter.event,
                        "ARG_STATUS" to ActivityStatus.UPCOMING
                    )
                }

                1 -> EventInstanceListFragment().apply {
                    arguments = bundleOf(
                        "ARG_EVENT" to this@RecurringEventsPagerAdapter.event,
                        "ARG_STATUS" to ActivityStatus.PAST
                    )
                }

                else -> throw IndexOutOfBoundsException("Invalid tab index!")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or a missing ARG_EVENT fall back to
        // EventDetailsResponse.NOT_AVAILABLE, so event is always initialized after onCreate.
        event = arguments?.let {
            BundleCompat.getParcelableCompat(it, "ARG_EVENT", EventDetailsResponse::class.java)
        } ?: EventDetailsResponse.NOT_AVAILABLE

        tabTitles = arrayOf(getString(StringIds.upcoming), getString(StringIds.past))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return EventInstanceListFragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onResume() {
        super.onResume()

        // Each resume builds a new adapter and attaches a new mediator to the same tab layout and
        // pager.
        val adapter = RecurringEventsPagerAdapter(this, event)

        binding!!.viewPagerEvents.adapter = adapter

        TabLayoutMediator(binding!!.tabEvents, binding!!.viewPagerEvents) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    override fun onConfigureBottomBar() {
        getMainActivity()?.observeConfig()
    }

    override fun onConfigureTitleBar() {
        getMainActivity()?.let { mainActivity ->
            mainActivity.refreshState()
            mainActivity.setSubtitle(getString(StringIds.recurring_meetings))
            mainActivity.setTextAsync(null)
            mainActivity.setDrawableAsync(
                AppCompatResources.getDrawable(requireContext(), DrawableResources.ic_topbar_system_chevron_left)
            )
            mainActivity.observeViewModel()
            mainActivity.runWithRetry { MultiLogFunction(this, 3).invoke() }
        }
    }

    /**
     * The safe cast gives null when the host is not a MainActivity, so the title and bottom bar
     * hooks then do nothing.
     */
    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    /**
     * A KotlinLogging logger for this class, held under the name lazyViewModel.
     */
    val lazyViewModel = KotlinLogging.logger {}
}
