package app.mobileaccess.ui

/**
 * Connectivity changes seen by the access screen: the offline notice follows the connection, and when the
 * device comes back online with a QR pass a fresh code is fetched.
 */
class NetworkStateCallback(private val fragment: MobileAccessFragment) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        fragment.activity?.runOnUiThread {
            val wasOnline = fragment.isNetworkAvailable.value
            fragment.isNetworkAvailable.value = connected
            fragment.showOfflineNotice.value = !connected
            if (connected && !wasOnline && fragment.hasQrPass && fragment.isResumed) {
                fragment.fetchQrCode()
            }
        }
    }
}
