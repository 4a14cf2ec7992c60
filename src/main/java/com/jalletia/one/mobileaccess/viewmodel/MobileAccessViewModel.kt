package com.jalletia.one.mobileaccess.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalletia.common.model.Resource
import com.jalletia.mobileaccess.LorvoTorSession
import com.selbevia.origo.api.OrigoMobileKey
import app.log.BaseApi
import app.log.DispatcherProvider
import mu.KLogger
import mu.KotlinLogging
import kotlinx.coroutines.launch
import app.tasks.FetchTask
import app.keys.InvitationRequest
import app.keys.LoadLorvoTor
import com.jalletia.one.mobileaccess.model.HidInvitationCode

class MobileAccessViewModel(
    private val dispatchers: DispatcherProvider,
    val repository: FetchTask,
    val session: LorvoTorSession?
) : ViewModel(), BaseApi {

    /**
     * Debug log of this view model and of the loaders it runs.
     */
    val state: KLogger = KotlinLogging.logger {}

    /**
     * Calls worker thread for get access keys.
     */
    fun getAccessKeys() = MutableLiveData<Resource<List<OrigoMobileKey>>>().apply {
        // Each call lists the keys again into a fresh LiveData; results are posted from the
        // default dispatcher.
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            LoadLorvoTor(this@apply, this@MobileAccessViewModel).invoke()
        }
    }

    /**
     * Fetches the HID invitation code that activates mobile access on this device.
     */
    fun getInvitationCode() = MutableLiveData<Resource<HidInvitationCode>>().apply {
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            InvitationRequest(this@apply, this@MobileAccessViewModel).invoke()
        }
    }

    override fun clear() {
        // Launched in viewModelScope, so if the ViewModel is already cleared the scope is
        // cancelled and repository.clear() does not run.
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            repository.clear()
        }
    }
}
