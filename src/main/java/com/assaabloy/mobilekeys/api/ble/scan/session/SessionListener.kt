package com.assaabloy.mobilekeys.api.ble.scan.session

import com.assaabloy.mobilekeys.api.ble.SessionState
import com.assaabloy.mobilekeys.api.ble.scan.session.transport.timeout.SessionTimeout

/** Told what happens in a session with a reader: its states, the fragments sent and received, its end. */
interface SessionListener {
    fun onSessionStateChanged(sessionState: SessionState)

    fun onSessionTimeout(timeout: SessionTimeout)

    fun onSendingFragment(fragment: ByteArray)

    fun onFragmentReceived(fragment: ByteArray)

    /** The reader's end-of-transmission: its status code followed by its payload. */
    fun onEotReceived(endOfTransmission: ByteArray)
}
