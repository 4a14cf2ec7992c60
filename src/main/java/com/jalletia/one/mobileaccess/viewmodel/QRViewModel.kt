package com.jalletia.one.mobileaccess.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.qr.model.QrCode
import app.log.BaseApi
import app.log.DispatcherProvider
import mu.KLogger
import mu.KotlinLogging
import kotlinx.coroutines.launch
import app.qrcode.QrCodeSource
import app.keys.LoadQrCode
import app.keys.QrCodeListLoader
import app.keys.RefreshQrCode

class QRViewModel(
    private val dispatchers: DispatcherProvider,
    val repository: QrCodeSource
) : ViewModel(), BaseApi {

    /**
     * Debug log of this view model and of the loaders it runs.
     */
    val state: KLogger = KotlinLogging.logger {}

    /**
     * Calls worker thread for get QR Code.
     */
    fun getQrCode() = MutableLiveData<Resource<QrCode>>().apply {
        // Each call loads again into a new LiveData: the cached code first, then the stored one.
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            LoadQrCode(this@apply, this@QRViewModel).invoke()
        }
    }

    /**
     * The QR code from the backend; the locally stored code is posted first and stays attached
     * to an error, so a failed refresh still shows it.
     */
    fun fetchOnlineQr() = MutableLiveData<Resource<QrCode>>().apply {
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            RefreshQrCode(this@apply, this@QRViewModel).invoke()
        }
    }

    /**
     * Offline: the stored offline code valid now, as [getQrCode] looks it up. Its loading step is left out and none
     * stored is a failure, not a success without a code, so the tab's handler leaves a code already on screen (one
     * fetched meanwhile) where it is.
     */
    fun shouldFetchQRForTenant() = MediatorLiveData<Resource<QrCode>>().apply {
        addSource(getQrCode()) { if (it.status != Status.LOADING) value = if (it.data != null) it else Resource.error(it.message, null) }
    }

    /** Replenishes the offline QR codes of the QR pass and posts the result. */
    fun checkQrPass() = MutableLiveData<Resource<List<QrCode>>>().apply {
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            QrCodeListLoader().load(this@apply, this@QRViewModel)
        }
    }

    override fun clear() {
        // Runs asynchronously; callers return before repository.clear() completes.
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            repository.clear()
        }
    }

}
