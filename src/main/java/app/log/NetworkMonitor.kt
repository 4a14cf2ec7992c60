/*
 * Watches the default network, reports connectivity changes to a listener, and also answers
 * one-off online checks. register first calls unregister, then gets ConnectivityManager from
 * context. It registers a DefaultNetworkCallback that logs through eventLog and calls
 * onConnectionChangeListener with true or false. networkCallback and connectivityManager keep what
 * unregister needs to detach that callback later. The companion isOnline works without any
 * registration by inspecting the active network's transports.
 */
package app.log

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import mu.KLogger
import mu.KotlinLogging

/**
 * Monitors the default network through [ConnectivityManager.NetworkCallback]
 * and reports connectivity changes to [onConnectionChangeListener].
 */
class NetworkMonitor(
    val context: Context,
    val onConnectionChangeListener: (isConnected: Boolean) -> Unit, // callback when state changes
) {

    /**
     * Non-null only between a completed register and the next unregister; unregister skips the
     * system call while it is null.
     */
    var networkCallback: DefaultNetworkCallback? = null

    val eventLog: KLogger = KotlinLogging.logger {}

    /**
     * Set by register and left in place by unregister.
     */
    var connectivityManager: ConnectivityManager? = null

    /**
     * Starts monitoring, replacing any earlier registration.
     */
    fun register() {
        // Unregistering first keeps repeated register calls from leaving two callbacks attached to
        // the same listener.
        unregister()
        eventLog.debug { "register called" }

        val manager: ConnectivityManager? =
            ContextCompat.getSystemService<ConnectivityManager>(context, ConnectivityManager::class.java)

        if (manager == null) {
            eventLog.warn { "Connectivity manager could not be obtained" }
            // networkCallback is already null from the unregister above, so nothing is monitored
            // until a later register succeeds.
            return
        }
        connectivityManager = manager


        val callback = DefaultNetworkCallback(this@NetworkMonitor)

        manager.registerDefaultNetworkCallback(callback)
        // Stored only after registration returns, so a throwing registerDefaultNetworkCallback
        // leaves networkCallback null.
        this.networkCallback = callback

        eventLog.debug { "registerDefaultNetworkCallback called" }
    }

    /**
     * Stops monitoring.
     */
    fun unregister() {
        networkCallback?.let { callback ->
            eventLog.debug { "unregister called" }
            connectivityManager?.unregisterNetworkCallback(callback)
            eventLog.debug { "unregisterNetworkCallback called" }
        }
        // Clearing even when no callback was set makes a second unregister a no-op.
        networkCallback = null
    }


    companion object ConnectivityChecker {

        private val connectivityLog: KLogger = KotlinLogging.logger {}

        /**
         * Returns false when the manager, the active network or its capabilities are missing, and
         * true only for a Wi-Fi, cellular, Ethernet or VPN transport.
         */
        fun isOnline(context: Context): Boolean {
            val connectivityManager =
                ContextCompat.getSystemService<ConnectivityManager?>(
                    context,
                    ConnectivityManager::class.java
                )
            if (connectivityManager == null) {
                connectivityLog.warn { "Connectivity manager could not be obtained" }
                return false
            }

            val network = connectivityManager.activeNetwork
            if (network == null) {
                connectivityLog.warn { "No active network" }
                return false
            }

            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities == null) {
                connectivityLog.warn { "No network capabilities" }
                return false
            }

            // The branch order only affects the logged label, because every listed match returns
            // true; a network with both Wi-Fi and VPN transports logs TRANSPORT_WIFI.
            val result = when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    connectivityLog.debug { "isOnline: TRANSPORT_WIFI → TRUE" }
                    true
                }

                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    connectivityLog.debug { "isOnline: TRANSPORT_CELLULAR → TRUE" }
                    true
                }

                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    connectivityLog.debug { "isOnline: TRANSPORT_ETHERNET → TRUE" }
                    true
                }

                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                    connectivityLog.debug { "isOnline: TRANSPORT_VPN → TRUE" }
                    true
                }

                else -> {
                    connectivityLog.info { "isOnline: Unknown transport → FALSE" }
                    false
                }

            }
            return result
        }
    }
}
