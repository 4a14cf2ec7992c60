package com.assaabloy.mobilekeys.api.ble.scan

import android.content.Intent

/** Told of the BLE events the SDK raises, the broadcasts it sends and the messages it receives. */
interface BleEventListener {
    fun onFailure(s: String)

    fun onMessage(s: String, intent: Intent?)

    fun onBroadcast(s: String, intent: Intent)
}
