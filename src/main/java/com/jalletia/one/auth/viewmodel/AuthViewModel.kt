package com.jalletia.one.auth.viewmodel

import androidx.lifecycle.LiveData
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
import app.auth.jobs.AuthenticationRequestJob
import app.auth.jobs.CheckSessionCoroutine
import app.auth.jobs.EmailAuthRequestJob
import app.auth.jobs.LogoutCoroutine
import app.auth.jobs.RegisterLambda
import app.auth.jobs.ResetPasswordJob
import app.auth.jobs.SwitchAccountJob
import app.auth.jobs.UnitAuthRequestJob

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
    private val _hostsState = MutableStateFlow<UiState<List<ApiHost>>>(UiState())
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
    ): MutableLiveData<Resource<AuthenticationResponse>> {
        // Each call gets a fresh LiveData, so one login attempt's results never reach observers of
        // another.
        val liveData: MutableLiveData<Resource<AuthenticationResponse>> =
            MutableLiveData<Resource<AuthenticationResponse>>()

        // Runs in viewModelScope, so clearing the ViewModel cancels the login. The LiveData then
        // keeps its last posted value, possibly loading. The job sets LiveData values, so it runs
        // on the main dispatcher; the Retrofit calls suspend off it.
        viewModelScope.launch(dispatchers.mainDispatcher()) {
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
     * Like login2, returns at once and gets one value when the repository call completes. The id
     * is the office centre of the account to switch to.
     */
    fun removeDevice(id: Long): MutableLiveData<Resource<Unit>> {
        val liveData = MutableLiveData<Resource<Unit>>()

        viewModelScope.launch(dispatchers.mainDispatcher()) {
            SwitchAccountJob(liveData, id, this@AuthViewModel).execute()
        }
        return liveData
    }

    /**
     * Sends this app's push registration token to the backend.
     */
    fun revokeToken(token: String, appId: String) {
        val result: MutableLiveData<Resource<Unit>> = MutableLiveData<Resource<Unit>>()

        viewModelScope.launch(dispatchers.mainDispatcher()) {
            RegisterLambda(result, this@AuthViewModel, token, appId)()
        }
    }

    /**
     * Reports whether the stored session has expired (true) or is still valid (false).
     */
    fun checkSession(): LiveData<Resource<Boolean>> {
        val liveData = MutableLiveData<Resource<Boolean>>()
        viewModelScope.launch(dispatchers.mainDispatcher()) {
            CheckSessionCoroutine(liveData, this@AuthViewModel).execute()
        }
        return liveData
    }

    /**
     * Refreshes the access token with the stored refresh token.
     */
    fun updateToken(): LiveData<Resource<AuthenticationResponse>> {
        val liveData = MutableLiveData<Resource<AuthenticationResponse>>()
        viewModelScope.launch(dispatchers.mainDispatcher()) {
            AuthenticationRequestJob(liveData, this@AuthViewModel).execute()
        }
        return liveData
    }

    /**
     * Asks the backend to send a password reset mail to [email]; one value per call, as for login2.
     */
    fun resetPassword(email: String): LiveData<Resource<String>> {
        val liveData = MutableLiveData<Resource<String>>()
        viewModelScope.launch(dispatchers.mainDispatcher()) {
            ResetPasswordJob(liveData, this@AuthViewModel, email).execute()
        }
        return liveData
    }

    /**
     * Asks the backend to delete the signed-in account, confirmed with the user's [password]
     * (AuthApi.requestDeletion); one value per call, loading first, as for logout().
     */
    fun authEmail(password: String): LiveData<Resource<Unit>> {
        val liveData = MutableLiveData<Resource<Unit>>()
        viewModelScope.launch(dispatchers.mainDispatcher()) {
            EmailAuthRequestJob(liveData, this@AuthViewModel, password).execute()
        }
        return liveData
    }

    fun getUsername(): String? = repository.getUsername()

    /** The stored office centre id, -1 when none is stored. */
    fun getOfficeCentreId(): Long = repository.getLastLoginTime()

    /**
     * Signs out at the backend and clears the stored tokens.
     */
    fun logout(): LiveData<Resource<Unit>> {
        val liveData = MutableLiveData<Resource<Unit>>()
        viewModelScope.launch(dispatchers.mainDispatcher()) {
            UnitAuthRequestJob(liveData, this@AuthViewModel).execute()
        }
        return liveData
    }

    /**
     * Drops the stored tokens after a failed sign-in.
     */
    fun resetLoginState() {
        viewModelScope.launch(dispatchers.mainDispatcher()) {
            LogoutCoroutine(this@AuthViewModel).execute()
        }
    }

    /**
     * Signs in with e-mail and password; the client id goes with the request.
     */
    fun login(
        email: String,
        password: String,
        clientId: String,
        deviceInfo: DeviceInfo
    ): LiveData<Resource<AuthenticationResponse>> {
        val liveData = MutableLiveData<Resource<AuthenticationResponse>>()
        viewModelScope.launch(dispatchers.mainDispatcher()) {
            app.auth.jobs.LoginCoroutine(liveData, email, password, clientId, deviceInfo, this@AuthViewModel).execute()
        }
        return liveData
    }

    /**
     * Signs in with a token issued by a third-party identity provider, such as Microsoft.
     */
    fun login(
        username: String,
        clientId: String,
        deviceInfo: DeviceInfo,
        accessToken: String,
        tenantId: String,
        provider: AuthProvider
    ): MutableLiveData<Resource<AuthenticationResponse>> {
        val liveData = MutableLiveData<Resource<AuthenticationResponse>>()
        viewModelScope.launch(dispatchers.mainDispatcher()) {
            LoginCoroutine(
                resultLiveData = liveData,
                username = username,
                password = "",
                deviceInfo = deviceInfo,
                clientId = clientId,
                registrationToken = null,
                provider = provider,
                viewModel = this@AuthViewModel,
                thirdPartyAccessToken = accessToken,
                tenantId = tenantId
            )()
        }
        return liveData
    }
}
