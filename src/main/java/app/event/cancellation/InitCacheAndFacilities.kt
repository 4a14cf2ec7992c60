/*
 * Decides at screen start whether the event list can rely on cached data or must reload
 * configuration, and fetches invite settings when none are cached. run() is the entry point, and
 * loadData() observes configViewModel.initialize on the view lifecycle and hands each Resource to
 * ResourceStatusHandler. Invite settings load in the facility view model's scope into a fresh
 * MutableLiveData that ResourceDispatcher observes. The loading view is hidden at the end of
 * run(), except on the early return when the cache is not loaded.
 */
package app.event.cancellation

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.logging2.eventReloadNeeded
import app.mobileaccess.ui.ResourceDispatcher
import com.jalletia.one.facility.viewmodel.InviteSettingLoader
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.InviteSettingInfo
import kotlinx.coroutines.launch

class InitCacheAndFacilities(
    private val cacheLoaded: Boolean,
    private val fragment: EventListFragment
) {
    fun run() {
        if (!cacheLoaded) {
            fragment.showEmptyState()
            return
        }

        val config = fragment.configViewModel
        val preferences = config.repository.getPersistentCache()
        val initData = preferences.getString("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfQ0FDSEVEX0lOSVRfREFUQQ", null)

        // A null stored string and an empty one both count as no data and force loadData().
        val hasData = initData != null && initData.length != 0
        if (hasData) {
            val memoryCache = fragment.inMemoryCacheViewModel
            // Comparing with true treats a null flag like false, so cached data is kept unless a
            // reload is explicitly flagged.
            if (memoryCache.eventReloadNeeded != true) {
                fragment.setPlaceholderVisible(false)
                fragment.refreshPermissionState(false)
            } else {
                loadData()
            }
        } else {
            loadData()
        }

        val memoryCache = fragment.inMemoryCacheViewModel
        // The lookup uses the in-memory cache, so the fetch runs only while no invite setting is
        // stored there.
        if (getInviteSetting(memoryCache) == null) {
            fragment.eventChannel.debug(FetchInviteSettingLog())

            val facilityVm = fragment.facilityViewModel
            val liveData = MutableLiveData<Resource<InviteSettingInfo>>()
            facilityVm.viewModelScope.launch(
                facilityVm.dispatchers.main(),
                block = { InviteSettingLoader(liveData, facilityVm).load() }
            )

            val observer = ObserverFunctionAdapter { ResourceDispatcher(fragment, 1).invoke(it as Resource<*>) }

            // Observation starts only if a view lifecycle owner exists; without one the load still
            // runs, but nothing handles its result.
            val lifecycleOwner = fragment.viewLifecycleOwnerLiveData.getValue()
            if (lifecycleOwner != null) {
                liveData.observe(lifecycleOwner, observer)
            }
        }

        // This runs after both branches, so the loading view is hidden whether data came from
        // cache or a load is still in flight.
        fragment.binding!!.loadingView.visibility = View.GONE
    }

    private fun loadData() {
        val configViewModel = fragment.configViewModel
        val liveData = configViewModel.initialize(null)

        val observer = ObserverFunctionAdapter { ResourceStatusHandler(fragment).invoke(it as Resource<*>) }

        val lifecycleOwner = fragment.viewLifecycleOwnerLiveData.getValue()
        if (lifecycleOwner != null) {
            liveData.observe(lifecycleOwner, observer)
        }
    }
}
