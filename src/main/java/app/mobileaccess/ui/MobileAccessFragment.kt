/*
 * Bottom sheet that follows one device's status: onDeviceSelected starts observing it, onIdle arms
 * a 3-second timer that then refreshes the QR state and calls startup, and onBusy cancels that
 * timer. The shared shouldRefresh flag makes onBusy do nothing while a timer is pending.
 */
package app.mobileaccess.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalletia.common.model.Status
import app.splash.ContentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MobileAccessFragment : BottomSheetDialogFragment() {
    /**
     * Parent job of the pending idle timer, or null when none is armed.
     */
    private var subscriptionJob: Job? = null
    /**
     * Set by onIdle and cleared only when its timer fires.
     */
    private var shouldRefresh = false
    private val eventChannel = EventChannel.getInstance()
    private val authViewModel: AuthViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels({ requireActivity() })
    private val mainActivity by lazy {
        (requireActivity() as? ContentActivity)
    }

    // Shows the busy state and stops any pending idle timer.
    private fun onBusy() {
        if (!shouldRefresh) {
            setQrVisible(true)
            subscriptionJob?.let { job -> job.cancel("onBusy: $job canceled.") }
            subscriptionJob = null
            mainActivity?.showProgress()
        }
    }

    // Replaces the running idle timer with a new one.
    private fun onIdle(status: Status) {
        eventChannel.emit { status }
        shouldRefresh = true
        subscriptionJob?.cancel("onIdle: Restarting timer...")
        subscriptionJob = null
        // This is a child of the lifecycle job, so the timer ends with the lifecycle scope, and
        // cancelling it stops only the timer.
        val job = SupervisorJob(lifecycleScope.coroutineContext[Job])
        subscriptionJob = job
        lifecycleScope.launch(dispatchers.io() + job) {
            delay(3000)
            withContext(Dispatchers.Main) {
                shouldRefresh = false
                refreshQrState()
                startup()
            }
        }
    }

    // Selects the device and observes its status while the view exists.
    private fun onDeviceSelected(deviceId: Long) {
        eventChannel.record { deviceId }
        authViewModel.deviceSelection.select(deviceId)
        val statusLiveData = authViewModel.deviceStatus(deviceId)
        // If there is no view yet, or it is gone, no observer is added.
        viewLifecycleOwnerLiveData.value?.let { owner ->
            statusLiveData.observe(owner) { status -> bindStatus(status) }
        }
    }
}
