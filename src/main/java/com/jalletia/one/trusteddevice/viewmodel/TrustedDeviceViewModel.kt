package com.jalletia.one.trusteddevice.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.FetchDeviceInfoTask
import app.log.BaseApi
import app.log.DispatcherProvider
import app.garviro.TrustedDeviceApi
import kotlinx.coroutines.launch
import mu.KotlinLogging

internal class TrustedDeviceViewModel(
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
    ): MutableLiveData<Any> =
        MutableLiveData<Any>().apply {
            // The task runs on the default dispatcher inside viewModelScope, so it is cancelled
            // once the view model is cleared.
            viewModelScope.launch(
                dispatchers.defaultDispatcher,
                block = FetchDeviceInfoTask(
                    this@apply,
                    this@TrustedDeviceViewModel,
                    userId,
                    appId,
                    username
                )
            )
        }

    /**
     * The repository is cleared along with the view model, so it must not be used after this.
     */
    override fun onCleared() {
        repository.clear()
    }
}
