package com.jalletia.one.trusteddevice.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthenticateTask
import app.auth.FetchDeviceInfoTask
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.auth.model.DeviceInfo
import app.log.BaseApi
import app.log.DispatcherProvider
import app.garviro.TrustedDeviceApi
import kotlinx.coroutines.launch
import mu.KotlinLogging

class TrustedDeviceViewModel(
    private val dispatchers: DispatcherProvider,
    val repository: TrustedDeviceApi
) : ViewModel(), BaseApi {

    val uiState = KotlinLogging.logger {}

    /**
     * A new LiveData is returned on each call, so observers see only the result of their own
     * request.
     */
    fun loadData(
        userId: String?,
        appId: String,
        username: String
    ): MutableLiveData<Resource<DeviceInfo>> =
        MutableLiveData<Resource<DeviceInfo>>().apply {
            // The task runs inside viewModelScope, so it is cancelled once the view model is
            // cleared; it sets LiveData values, so it runs on the main dispatcher.
            viewModelScope.launch(
                dispatchers.mainDispatcher(),
                block = FetchDeviceInfoTask(
                    this@apply,
                    this@TrustedDeviceViewModel,
                    userId,
                    appId,
                    username
                )
            )
        }

    /** This device's installation id for [username], as sent in DeviceInfo.installationId. */
    fun getInstallationId(username: String): String = repository.computeDeviceToken(username)

    /**
     * Sends the device code the user entered; one value per call, as for [loadData].
     */
    fun authenticate(
        code: String,
        username: String,
        registrationToken: String
    ): MutableLiveData<Resource<AuthenticationResponse>> =
        MutableLiveData<Resource<AuthenticationResponse>>().apply {
            viewModelScope.launch(
                dispatchers.mainDispatcher(),
                block = AuthenticateTask(this@apply, this@TrustedDeviceViewModel, username, code, registrationToken)
            )
        }

    override fun clear() {
        repository.clear()
    }

    /**
     * The repository is cleared along with the view model, so it must not be used after this.
     */
    override fun onCleared() {
        clear()
    }
}
