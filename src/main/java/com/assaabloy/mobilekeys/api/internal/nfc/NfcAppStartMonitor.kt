package com.assaabloy.mobilekeys.api.internal.nfc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter

/** Tells its listener when NFC is switched on, so that the card-emulation app can be reached by the readers. */
class NfcAppStartMonitor(private val context: Context, private val listener: Listener) : BroadcastReceiver() {

    interface Listener {
        fun onNfcAppStarted()
    }

    private var registered = false

    @Synchronized
    fun start() {
        if (!registered) {
            context.registerReceiver(this, IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED))
            registered = true
        }
    }

    @Synchronized
    fun stop() {
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (NfcAdapter.ACTION_ADAPTER_STATE_CHANGED == intent.action
            && intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF) == NfcAdapter.STATE_ON
        ) {
            listener.onNfcAppStarted()
        }
    }
}
