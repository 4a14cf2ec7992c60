package com.assaabloy.mobilekeys.api.internal

import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.event.EventBroadcaster
import com.assaabloy.mobilekeys.api.internal.util.EventReport
import com.assaabloy.seos.access.apdu.StatusWord

/**
 * The owner of a reader session with the Seos applet (the NFC service): it makes the events the session's
 * opening, status words and closing give the app (null for none), and reports the closed session's statistics.
 */
interface Session2 {
    fun getLogger(): Log4KeysLogger

    /** Where the session's events go. */
    val eventBroadcaster: EventBroadcaster

    fun onSessionOpenedEvent(): Any?

    fun onSessionInfoEvent(word: StatusWord): Any?

    fun onSessionClosedEvent(): Any?

    fun reportOnClosed(report: EventReport)
}
