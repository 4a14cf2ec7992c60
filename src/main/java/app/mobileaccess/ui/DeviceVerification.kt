package app.mobileaccess.ui

import androidx.lifecycle.Observer
import com.jalletia.common.model.Status
import device.DeviceState
import kotlinx.coroutines.CoroutineScope

/**
 * Registers this device again as the user's trusted device with its current push token (as the login does),
 * so the backend keeps reaching it after the token changes; a registration that succeeds is not repeated
 * before [DeviceState] asks for it again.
 */
class DeviceVerification(private val fragment: MobileAccessFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = fragment.mainActivity ?: return
        val username = fragment.authViewModel.repository.getUsername() ?: return
        activity.fetchRegistrationToken { token ->
            val result = fragment.trustedDeviceViewModel.loadData(token, activity.packageName, username)
            fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
                result.observe(owner, Observer { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> DeviceState.markVerified(activity)
                        Status.LOADING -> Unit
                        else -> fragment.logger.debug { "Device verification failed: ${resource.message}" }
                    }
                })
            }
        }
    }
}
