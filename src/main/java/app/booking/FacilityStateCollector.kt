/*
 * Suspends while collecting smart-device updates for the detail fragment's device, passing the
 * given job to the view model. Each successful update replaces the device and rebinds its view
 * state; collectLatest cancels handling of an older item once a newer one arrives.
 */
package app.booking

import app.ui.FragmentStateLogMessage
import app.ui.ItemLogMessage
import com.jalletia.one.facility.model.SmartDeviceInfo
import app.locker.paging.FlowLogMessage
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.flow.collectLatest

internal suspend fun DeviceDetailFragment.collectFacilityState(job: CompletableJob) {
    deferredActions.debug(EventDetailsAction())

    val facilityViewModel = viewModel

    facilityViewModel.observeSmartDevice(device.deviceId, job).also {
        deferredActions.debug(FlowLogMessage(it, 1))
    }.collectLatest {
        deferredActions.debug(ItemLogMessage(it, 2))
        deferredActions.debug(FragmentStateLogMessage(this, 2))
        // Device updates are ignored while a refresh is pending.
        if (!isRefreshPending && it is SmartDeviceInfo.Success) {
            // Non-success updates are skipped, so the last device stays bound.
            device = it.device
            bindDeviceState(false)
        }
    }
}
