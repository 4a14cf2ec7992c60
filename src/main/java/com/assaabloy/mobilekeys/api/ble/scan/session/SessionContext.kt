package com.assaabloy.mobilekeys.api.ble.scan.session

import com.assaabloy.mobilekeys.api.ble.exception.BleConnectionConfig
import com.assaabloy.mobilekeys.api.ble.exception.SessionProvider

/**
 * What a session with a reader runs on: the secure (Seos) session that answers the reader's requests, and the
 * connection's timeouts.
 */
class SessionContext @JvmOverloads constructor(
    val readerSession: SessionProvider,
    val connectionConfig: BleConnectionConfig = BleConnectionConfig()
)
