/*
 * Passes each scanned QR code to checkInAction, launched through launchInLifecycle.
 */
package app.booking

import app.ui.launchInLifecycle

class QrCodeScanCallback(private val viewModel: BookingListFragment) : (String) -> Unit {

    override fun invoke(qrCode: String) {
        viewModel.launchInLifecycle { viewModel.checkInAction(qrCode) }
    }
}
