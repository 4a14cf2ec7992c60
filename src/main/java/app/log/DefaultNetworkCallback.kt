/*
 * Forwards default-network events to a NetworkMonitor. Each event is logged through its eventLog
 * before the listener runs. onAvailable then reports true to onConnectionChangeListener, while
 * onLost and onUnavailable report false.
 */
package app.log

import android.net.ConnectivityManager
import android.net.Network

class DefaultNetworkCallback(private val networkMonitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        networkMonitor.eventLog.debug { "onAvailable: $network" }
        super.onAvailable(network)
        networkMonitor.onConnectionChangeListener(true)
    }

    override fun onLost(network: Network) {
        networkMonitor.eventLog.debug { "onLost: $network" }
        super.onLost(network)
        networkMonitor.onConnectionChangeListener(false)
    }

    override fun onUnavailable() {
        networkMonitor.eventLog.debug { "onUnavailable" }
        super.onUnavailable()
        networkMonitor.onConnectionChangeListener(false)
    }


}
