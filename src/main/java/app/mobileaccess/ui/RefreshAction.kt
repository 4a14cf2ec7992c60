/*
 * Invoking it calls the fragment's requestQrAccess to request QR access.
 */
package app.mobileaccess.ui

// Refreshes access
class RefreshAction(private val receiver: MobileAccessFragment) : () -> Unit {
    override operator fun invoke() {
        receiver.requestQrAccess()
    }
}
