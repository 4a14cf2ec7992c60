package com.jalletia.one.mobileaccess.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalletia.common.model.Resource
import com.jalletia.one.qr.model.QrCode
import app.log.BaseApi
import app.log.DispatcherProvider
import mu.KLogger
import mu.KotlinLogging
import kotlinx.coroutines.launch
import app.qrcode.QrCodeSource

class QRViewModel(
    private val dispatchers: DispatcherProvider,
    private val repository: QrCodeSource
) : ViewModel(), BaseApi {

    /**
     * Built with an empty block and never read here.
     */
    private val state: KLogger = KotlinLogging.logger {}

    /**
     * Calls worker thread for get QR Code.
     */
    fun getQrCode() = MutableLiveData<Resource<QrCode>>().apply {
        // Each call runs upload() again and posts every emitted Resource to a new LiveData.
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            repository.upload().collect {
                postValue(it)
            }
        }
    }

    override fun clear() {
        // Runs asynchronously; callers return before repository.clear() completes.
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            repository.clear()
        }
    }

}
