/*
 * Subscribes a status callback to the view model's QR status, tied to the fragment's current view
 * lifecycle owner.
 */
package app.mobileaccess.ui

import app.callbacks.QrStatusCallback

internal class QrStateObserving (private val owner: MobileAccessFragment) {
    fun observe(){
        val qrStatus = owner.qrViewModel.qrStatus()
        val callback = QrStatusCallback(owner, 1)
        val observer = MobileAccessFragment.ObserverAdapter(callback)
        val lifecycleOwner = owner.viewLifecycleOwnerLiveData.value
        // Observing is skipped when no view lifecycle owner exists yet.
        if (lifecycleOwner != null) {
            qrStatus.observe(lifecycleOwner, observer)
        }
    }
}
