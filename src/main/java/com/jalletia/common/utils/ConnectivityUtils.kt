/*
 * Holds a nested enum that names four kinds of network connection.
 */
package com.jalletia.common.utils

class ConnectivityUtils {
    enum class ConnectionType {
        Wifi,
        Cellular,
        Ethernet,
        VPN
    }
}
