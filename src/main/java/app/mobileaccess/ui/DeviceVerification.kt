package app.mobileaccess.ui

import androidx.lifecycle.Observer
import com.jalletia.common.model.Status
import device.DeviceState
import kotlinx.coroutines.CoroutineScope

/**
 * Checks this device against the backend (its registration for the signed-in user): a device the backend
 * knows is trusted, and the check is not repeated before [DeviceState] asks for it again.
 */
class DeviceVerification(private val fragment: MobileAccessFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = fragment.authViewModel.repository
        val username = repository.getUsername() ?: return
        val context = fragment.requireContext()
        val result = fragment.trustedDeviceViewModel.loadData(repository.getUserId(), context.packageName, username)
        fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
            result.observe(owner, Observer { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        fragment.isTrustedDevice.value = resource.data != null
                        DeviceState.markVerified(context)
                    }
                    Status.LOADING -> Unit
                    else -> fragment.logger.debug { "Device verification failed: ${resource.message}" }
                }
            })
        }
    }
}
