package com.jalletia.one.auth.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.ApiHost
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.auth.model.DeviceInfo
import app.log.DispatcherProvider
import mu.KLogger
import mu.KotlinLogging
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.auth2.AuthRepository
import app.collections.UiState

/**
 * ViewModel responsible for authentication and host management logic.
 */
class AuthViewModel(
    private val dispatchers: DispatcherProvider,
    val repository: AuthRepository
) : ViewModel() {

    /**
     * Every login response from LoginCoroutine is sent here before its outcome is checked, so
     * listeners also receive failed responses.
     */
    val lazyHosts: KLogger = KotlinLogging.logger {}

    /**
     * Starts at UiState(0), so collectors get a value before loadHosts has run.
     */
    private val _hostsState = MutableStateFlow<UiState<List<ApiHost>>>(UiState(0))
    /**
     * The same instance as _hostsState, not a read-only view, so holders of hostsFlow can also
     * assign to it.
     */
    val hostsFlow: MutableStateFlow<UiState<List<ApiHost>>> = _hostsState

    /**
     * Each call launches a new coroutine. Overlapping calls are not cancelled, so whichever
     * finishes last sets the state.
     */
    fun loadHosts() {
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            _hostsState.value = repository.getApiHosts()
        }
    }

    @Deprecated(
        "This version has an issue with generating installation IDs.  Use login(String, String, String, String, String, AppType?, String) instead.",
        replaceWith = ReplaceWith(
            "login(username = username, password = password, clientId = clientId, " +
                    "registrationToken = trustedDeviceInfo.deviceRegistrationId!!, " +
                    "appId = trustedDeviceInfo.appId!!, " +
                    "appType = com.jalletia.one.common.constants.AppType.valueOf(trustedDeviceInfo.appType!!), " +
                    "registeredNotificationService = trustedDeviceInfo.registeredNotificationService" +
                    ")",
            "com.jalletia.one.common.constants.AppType"
        )
    )
    fun login2(
        username: String,
        password: String,
        clientId: String,
        trustedDeviceInfo: DeviceInfo
    ): MutableLiveData<Resource<AuthenticationResponse?>?> {
        // Each call gets a fresh LiveData, so one login attempt's results never reach observers of
        // another.
        val liveData: MutableLiveData<Resource<AuthenticationResponse?>?> =
            MutableLiveData<Resource<AuthenticationResponse?>?>()

        // Runs in viewModelScope, so clearing the ViewModel cancels the login. The LiveData then
        // keeps its last posted value, possibly loading.
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            // This path always uses OKTA and sends no registration token.
            LoginCoroutine(
                resultLiveData = liveData,
                username = username,
                password = password,
                deviceInfo = trustedDeviceInfo,
                clientId = clientId,
                registrationToken = null,
                provider = com.jalletia.one.auth.viewmodel.AuthViewModel.AuthProvider.OKTA,
                viewModel = this@AuthViewModel
            )()
        }
        // Returned before the coroutine has posted anything, so observers may first see no value
        // at all.
        return liveData
    }

    enum class AuthProvider {
        MICROSOFT,
        OKTA
    }

    /**
     * Like login2, returns at once and gets one value when the repository call completes.
     */
    fun removeDevice(id: Long): MutableLiveData<Resource<Unit>> {
        val liveData = MutableLiveData<Resource<Unit>>()

        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            liveData.value = repository.removeDevice(id)
        }
        return liveData
    }

    /**
     * Revokes a device token by calling the repository.
     */
    fun revokeToken(token: String, appId: String) {
        val result: MutableLiveData<Resource<Unit>> = MutableLiveData<Resource<Unit>>()

        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            result.value = repository.revokeToken(token, appId)
        }
    }
}
