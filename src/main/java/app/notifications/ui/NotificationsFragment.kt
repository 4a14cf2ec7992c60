/*
 * Shows a paged list of notifications in a RecyclerView and opens a details screen when an item is
 * clicked. The view is built in onCreateView. onViewCreated attaches the adapter, watches its
 * refresh load state and starts the first load after a short delay. loadNotifications is the
 * single entry point for loading: the first load, swipe-to-refresh and incoming alert
 * notifications all call it, and it replaces any running paging collector. Title-bar and
 * bottom-bar setup goes through the host MainActivity.
 */
package app.notifications.ui

import app.adapters.NotificationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.recyclerview.widget.DividerItemDecoration
import app.R
import app.callback.IndexedConsumer
import app.logging.SetupAndReadAllMessage
import com.google.firebase.messaging.RemoteMessage
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.notifications.model.Notification
import com.jalletia.one.notifications.viewmodel.NotificationViewModel
import com.jalletia.one.view.activity.MainActivity
import com.selbevia.origo.api.logger.ConnectionErrors
import databinding.NotificationsFragmentBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mu.KotlinLogging
import androidx.appcompat.content.res.AppCompatResources
import ui.launchInLifecycle

/**
 * The fragment passes itself to the adapter as the IndexedConsumer, so item clicks come back
 * through accept.
 */
class NotificationsFragment : HiltFragmentLegacy(), IndexedConsumer<Notification> {

    /**
     * This is assigned in onCreateView, and the non-null assertions in onViewCreated, showList and
     * onDestroyView depend on that having run first.
     */
    var binding: NotificationsFragmentBinding? = null

    val logger = KotlinLogging.logger {}

    val configViewModel by viewModels<ConfigViewModel>()
    val notificationViewModel by viewModels<NotificationViewModel>()
    /**
     * A single adapter is created per fragment instance and kept across view recreation, so any
     * loaded pages stay with it.
     */
    val adapter = NotificationAdapter(this@NotificationsFragment)

    /**
     * This holds the current paging collector so the next loadNotifications call can cancel it
     * before starting another.
     */
    private var loadJob: Job? = null

    override fun accept(index: Int, item: Notification) {
        logger.info(ItemClickMessage(index, item))
        // The details fragment gets the clicked item's notificationId under the key
        // "ARG_NOTIFICATION_ID".
        getMainActivity()?.addFragment(NotificationDetailsFragment().apply {
            arguments = bundleOf("ARG_NOTIFICATION_ID" to item.notificationId)
        }, true, false)
    }

    override fun onConfigureTitleBar() {
        getMainActivity()?.apply {
            refreshState()
            setTitleText(getString(R.string.notifications))
            setLeftIcon(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_topbar_system_chevron_left
                )
            )
            setTextAsync(null)
            showTitleBar()
            runWithRetry { onBackPressedDispatcher.onBackPressed() }
            setDrawableSync(null)
            setProgressVisible(true)
            setTextSync(getString(R.string.read_all))
            // Asks first; the confirmation reads all and clears the list's unread marks.
            checkConnectionThen { SetupAndReadAllMessage(this@NotificationsFragment, 2).invoke() }
        }
    }

    override fun onConfigureBottomBar() = getMainActivity()?.configureBottomBar() ?: Unit

    override fun onAlertNotificationReceived(
        notification: RemoteMessage.Notification?, title: String?, body: String?, time: Long
    ) {
        super.onAlertNotificationReceived(notification, title, body, time)
        // Reloading from the start replaces the current list, and the snackbar then tells the user
        // that new items arrived.
        launchInLifecycle {
            loadNotifications()
            getMainActivity()?.showSnackbar(R.string.new_notifications)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the list once a refresh has finished loading, the connection error when it failed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only changes of the refresh state pass through, so the collector runs once per
            // refresh state rather than on every append or prepend update.
            adapter.loadStateFlow.map { it.refresh }.distinctUntilChanged()
                .collect(LoadStateCollector(this@NotificationsFragment))
        }
        // The adapter is attached after the load-state collector has started, so the first refresh
        // state is not missed.
        binding!!.recyclerViewEvents.adapter = adapter
        lifecycleScope.launch {
            // The first load waits 500 ms and runs on the fragment's lifecycle scope, not the
            // view's.
            delay(500L)
            loadNotifications()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = NotificationsFragmentBinding.inflate(inflater, container, false).apply {
        binding = this
        recyclerViewEvents.apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
                ).apply {
                    setDrawable(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.full_width_divider
                        )!!
                    )
                })
        }

        // A pull-to-refresh reruns the whole load, including cancelling the previous collector;
        // showList clears the spinner afterwards.
        swipeRefreshLayout.setOnRefreshListener { loadNotifications() }

    }.root


    /**
     * Load notifications to the UI.
     */
    fun loadNotifications() {
        val config = configViewModel.initialize(null)
        // The view lifecycle owner is null when no view exists, and then no observer is added;
        // otherwise each config emission reconfigures the title bar.
        viewLifecycleOwnerLiveData.value?.let { owner ->
            config.observe(owner) { onConfigureTitleBar() }
        }
        // Every call cancels the previous collector and its cache, then launches a new collector
        // on the fragment's lifecycle scope, so only one collector submits to the adapter.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            val viewModel = notificationViewModel
            // cachedIn(this) ties the page cache to the launched coroutine, so cancelling loadJob
            // drops it; collectLatest abandons a submitData still running when newer PagingData
            // arrives.
            viewModel.repository.pagedNotifications()
                .cachedIn(this)
                .collectLatest { adapter.submitData(it) }
        }
    }

    /**
     * This stops the refresh spinner, shows the list and hides the placeholder before calling
     * ConnectionErrors.show with the host activity.
     */
    fun showList() {
        val binding = binding!!
        binding.swipeRefreshLayout.isRefreshing = false
        binding.recyclerViewEvents.isVisible = true
        binding.recyclerViewPlaceholder.isVisible = false

        getMainActivity()?.let { activity ->
            ConnectionErrors.show(activity)
        }
    }

    override fun onDestroyView() {
        // The placeholder is restored and the list hidden before super tears the view down.
        binding!!.recyclerViewPlaceholder.isVisible = true
        binding!!.recyclerViewEvents.isVisible = false
        super.onDestroyView()
    }

    /**
     * This returns null when the host is not a MainActivity, so every getMainActivity()?. call in
     * this class then does nothing.
     */
    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    companion object {
        const val FRAGMENT_VERSION: Int = 0
    }
}
