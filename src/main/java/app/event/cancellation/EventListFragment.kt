/*
 * Shows a two-tab pager of upcoming and past events, or a message in its place when there is no
 * connection or no permission. onCreate builds the tab titles and a network monitor, onCreateView
 * inflates and keeps the binding, and onViewCreated links the pager to the tab strip. onResume
 * waits briefly, checks connectivity, starts InitCacheAndFacilities with the result and registers
 * the monitor, which onPause unregisters. refreshPermissionState uses the load outcome and the
 * SHARE_MEETING_INVITE permission to choose which views are visible and whether the top bar gets
 * its add action.
 */
package app.event.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.R
import app.booking.StateCallback
import app.databinding.EventListFragmentBinding
import mu.KLogger
import mu.KotlinLogging
import app.log.NetworkMonitor
import app.pager.FragmentStateAdapterBase
import androidx.appcompat.content.res.AppCompatResources
import app.ui.callbacks.AnalyticsBaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.facility.viewmodel.FacilityViewModel
import com.jalletia.one.view.activity.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The Event List Fragment, it shows the tabs with the different possible events.
 */
class EventListFragment : EventBaseFragment() {
    val eventChannel: KLogger = KotlinLogging.logger {}
    /**
     * Filled in onCreate and read by position in the tab mediator, so it must have one entry per
     * adapter page, in the same order.
     */
    lateinit var tabTitles: Array<String>
    /**
     * Assigned in onCreateView, and the methods below dereference it with !!, so calling any of
     * them before the view exists throws.
     */
    var binding: EventListFragmentBinding? = null
    val configViewModel: ConfigViewModel by viewModels()
    val facilityViewModel: FacilityViewModel by viewModels()
    val inMemoryCacheViewModel: InMemoryCacheViewModel by activityViewModels()
    override fun getMainActivity(): MainActivity? = activity as? MainActivity
    /**
     * Has a fixed two pages: position 0 is upcoming and 1 is past, matching the order of
     * tabTitles. Any other position throws.
     */
    class EventTabsAdapter(fragment: AnalyticsBaseFragment) : FragmentStateAdapterBase(fragment) {
        override fun getItemCount(): Int = 2
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> UpcomingEventsFragment()
                1 -> PastEventsFragment()
                else -> throw IndexOutOfBoundsException("Invalid tab index!")
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabTitles = arrayOf(getString(R.string.upcoming), getString(R.string.past))
        // Created once per fragment instance, then registered in each onResume and unregistered in
        // each onPause.
        networkConnectionMonitor = NetworkMonitor(requireContext(), StateCallback(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = EventListFragmentBinding.inflate(inflater, parent, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.viewPagerEvents.adapter = EventTabsAdapter(this)

        // Runs after the adapter is set, because the mediator builds one tab per adapter page and
        // labels it with tabTitles at that position.
        TabLayoutMediator(
            binding.tabEvents,
            binding.viewPagerEvents
        ) { tab, position -> tab.text = tabTitles[position] }.attach()
    }

    /**
     * Clears the top bar action and hides the tabs, pager, placeholder and no-events text, leaving
     * only the no-connection text visible.
     */
    fun showEmptyState() {
        configureTopBar(show = false)

        val binding = binding!!
        binding.textViewNoConnection.isVisible = true
        binding.textViewNoEvents.isVisible = false
        binding.tabEvents.isVisible = false
        binding.viewPagerEvents.isVisible = false
        binding.pagePlaceholder.isVisible = false
    }

    fun setPlaceholderVisible(visible: Boolean) {
        binding!!.pagePlaceholder.isVisible = visible
    }

    /**
     * Does nothing when the host activity is not a MainActivity. When shown, it sets the add icon
     * and progress and routes the create-event action through checkConnectionThen. When hidden, it
     * clears both drawable slots.
     */
    fun configureTopBar(show: Boolean) {
        if (show) {
            getMainActivity()?.let { mainActivity ->
                mainActivity.setProgressVisible(true)
                mainActivity.setDrawableSync(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_topbar_system_add
                    )
                )
                mainActivity.setTextSync(null)
                // Attached as the top bar action's click: the create-event screen opens on the user's tap.
                mainActivity.checkConnectionThen { CreateEventClickListener(this).onClick(null) }
            }
        } else {
            getMainActivity()?.let { mainActivity ->
                mainActivity.setDrawableAsync(null)
                mainActivity.setDrawableSync(null)
            }
        }
    }

    fun refreshPermissionState(loadFailed: Boolean) {
        eventChannel.debug { "refreshPermissionState: loadFailed = $loadFailed" }
        if (!loadFailed) {
            // Falls back to false when the permission list is null, when no entry has this code,
            // or when its enabled value is null. A list without SHARE_MEETING_INVITE therefore
            // shows the no-events text and hides the tabs.
            val hasPermission = configViewModel.repository.getInitialization().permissionStates.permissions
                ?.firstOrNull { it.code == "SHARE_MEETING_INVITE" }?.enabled ?: false
            eventChannel.debug(HasPermissionLog(hasPermission))

            configureTopBar(show = hasPermission)
            val binding = binding!!
            if (hasPermission) {
                binding.textViewNoEvents.isVisible = false
                binding.tabEvents.isVisible = true
                binding.viewPagerEvents.isVisible = true
            } else {
                binding.textViewNoEvents.isVisible = true
                binding.tabEvents.isVisible = false
                binding.viewPagerEvents.isVisible = false
            }
        } else {
            // When the load failed the empty state is shown instead of the tabs.
            showEmptyState()
        }
    }

    /**
     * Resets all four top bar text and drawable slots so no action is left over from another
     * screen, then sets the events title.
     */
    override fun onConfigureTitleBar() {
        getMainActivity()?.let { mainActivity ->
            mainActivity.refreshState()
            mainActivity.setTitleText(mainActivity.getString(R.string.title_events))
            mainActivity.setDrawableAsync(null)
            mainActivity.setTextAsync(null)
            mainActivity.setTextSync(null)
            mainActivity.setDrawableSync(null)
        }
    }

    override fun onConfigureBottomBar() {
        getMainActivity()?.configureBottomBar()
    }

    override fun onResume() {
        super.onResume()
        // Waits 100 ms and then checks connectivity. The inner launch starts the cache and
        // facility initialisation in its own coroutine, so register runs right after launching it,
        // without waiting for it to finish.
        lifecycleScope.launch {
            delay(100)
            val hasInternet = NetworkMonitor.isOnline(requireContext())
            eventChannel.debug(ConnectivityLog(hasInternet))

            lifecycleScope.launch {
                InitCacheAndFacilities(
                    cacheLoaded = hasInternet,
                    fragment = this@EventListFragment
                ).run()
            }

            networkConnectionMonitor.register()
        }
    }

    lateinit var networkConnectionMonitor: NetworkMonitor
    override fun onPause() {
        // Unregisters before super.onPause, pairing with the register call made in onResume.
        networkConnectionMonitor.unregister()
        super.onPause()
    }
}
