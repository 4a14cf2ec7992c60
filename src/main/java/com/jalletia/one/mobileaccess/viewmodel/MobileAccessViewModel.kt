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

class MobileAccessViewModel(
    private val dispatchers: DispatcherProvider,
    private val repository: FetchTask,
    private val session: LorvoTorSession?
) : ViewModel(), BaseApi {

    /**
     * Built with an empty block and never read here.
     */
    private val state: KLogger = KotlinLogging.logger {}

    /**
     * Calls worker thread for get access keys.
     */
    fun getAccessKeys() = MutableLiveData<Resource<List<OrigoMobileKey>>>().apply {
        // Each call collects execute() again into a fresh LiveData; results are posted from the
        // default dispatcher.
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            repository.execute().collect {
                postValue(it)
            }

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
