package app.auth

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.DeviceInfo
import com.jalletia.one.trusteddevice.viewmodel.TrustedDeviceViewModel

private fun fetchDeviceInfo(
    result: MutableLiveData<Resource<DeviceInfo>>,
    viewModel: TrustedDeviceViewModel,
    userId: String,
    deviceKey: String,
    deviceName: String,
) {
    result.value = Resource.loading(null)

    val deviceInfo = viewModel.repository.createDeviceInfo(
        phoneNumber = userId,
        ggAaId = deviceKey,
        deviceName = deviceName,
    )

    viewModel.uiState.send {
        "device info: $deviceInfo"
    }

    result.value = Resource.success(deviceInfo)
}
