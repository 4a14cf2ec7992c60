package com.assaabloy.mobilekeys.api.ble

import android.os.SystemClock
import com.assaabloy.lorvotor.api.ble.OpeningTriggerAction
import com.assaabloy.mobilekeys.api.ble.scan.OpeningResponse
import com.assaabloy.mobilekeys.api.ble.scan.session.transport.timeout.SessionTimeout

/** What happened in one BLE session with a reader, in order, for the session's statistics. */
class BleSessionReport(val action: OpeningTriggerAction) {
    private val startedAt = SystemClock.elapsedRealtime()
    private val events = ArrayList<String>()

    /** The reader's status from its end-of-transmission, or TIMED_OUT; null while it has sent none. */
    var status: OpeningStatus? = null
        private set
    var bytesSent = 0L
        private set
    var bytesReceived = 0L
        private set
    var closed = false
        private set

    @Synchronized
    fun logEvent(event: String) {
        events.add("${SystemClock.elapsedRealtime() - startedAt} ms: $event")
    }

    @Synchronized
    fun sendingFragment(fragment: ByteArray) {
        bytesSent += fragment.size
    }

    @Synchronized
    fun fragmentReceived(fragment: ByteArray) {
        bytesReceived += fragment.size
    }

    fun onEotReceived(response: OpeningResponse) {
        status = response.status
        logEvent("EOT ${response.status}")
    }

    fun onTimeout(timeout: SessionTimeout) {
        status = OpeningStatus.TIMED_OUT
        logEvent("timeout: $timeout")
    }

    fun onDisconnect(state: SessionState) {
        logEvent("disconnected in $state")
    }

    fun onClose() {
        closed = true
        logEvent("closed")
    }

    fun durationMillis(): Long = SystemClock.elapsedRealtime() - startedAt

    @Synchronized
    fun events(): List<String> = ArrayList(events)
}
