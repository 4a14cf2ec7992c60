/*
 * Builds the trusted-device description and publishes it through LiveData. FetchDeviceInfoTask
 * ignores its scope and forwards its fields to fetchDeviceInfo, which posts loading, asks the
 * repository for a DeviceInfo, logs it at debug level and posts it as success. Nothing here
 * suspends, so loading and success are both set within one call.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.DeviceInfo
import com.jalletia.one.trusteddevice.viewmodel.TrustedDeviceViewModel
import kotlinx.coroutines.CoroutineScope

private fun fetchDeviceInfo(
    result: MutableLiveData<Resource<DeviceInfo>>,
    viewModel: TrustedDeviceViewModel,
    userId: String?,
    deviceKey: String,
    deviceName: String,
) {
    result.value = Resource.loading(null)

    val deviceInfo = viewModel.repository.createDeviceInfo(
        userId,
        deviceKey,
        deviceName,
    )

    viewModel.uiState.debug {
        "device info: $deviceInfo"
    }

    result.value = Resource.success(deviceInfo)
}

/**
 * The coroutine body of TrustedDeviceViewModel.loadData: builds the device description for the
 * push registration token, app id and user name, and posts it to [result].
 */
class FetchDeviceInfoTask(
    private val result: MutableLiveData<Resource<DeviceInfo>>,
    private val viewModel: TrustedDeviceViewModel,
    private val registrationToken: String?,
    private val appId: String,
    private val username: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Positional mapping: registrationToken becomes userId and may be null, appId becomes
        // deviceKey, and username becomes deviceName.
        fetchDeviceInfo(result, viewModel, registrationToken, appId, username)
    }
}
