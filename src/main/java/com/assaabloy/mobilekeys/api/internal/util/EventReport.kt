package com.assaabloy.mobilekeys.api.internal.util

import android.os.SystemClock
import com.assaabloy.mobilekeys.api.ApiConfiguration
import com.assaabloy.mobilekeys.api.ble.BleSessionReport
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticEvent
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsReporter

/** The BLE sessions' part of the SDK's usage statistics: counted events and one event per finished session. */
class EventReport(val statistics: StatisticsReporter, private val configuration: ApiConfiguration) {

    enum class Type(val eventName: String) {
        ENHANCED_TAP("enhanced_tap"),
        BLE_SESSION("ble_session")
    }

    @JvmField
    val store = Store()

    /** Reports each event, to be counted by the statistics. */
    inner class Store {
        fun record(type: Type) {
            statistics.report(CountedEvent(type))
        }
    }

    /** Reports how the session ended, how long it took and how long after the scan had last stopped it began. */
    fun reportSession(report: BleSessionReport, scanStoppedAt: Long) {
        val sinceScanStop = if (scanStoppedAt > 0L) SystemClock.elapsedRealtime() - scanStoppedAt else -1L
        statistics.report(SessionEvent(configuration.applicationId(), report.status, report.durationMillis(), sinceScanStop))
    }

    private class CountedEvent(private val type: Type) : StatisticEvent {
        override fun name(): String = type.eventName
    }

    /** A finished BLE session: its status (null when the reader sent none), duration and delay, in ms. */
    class SessionEvent(
        val applicationId: String?,
        val status: OpeningStatus?,
        val durationMillis: Long,
        val sinceScanStopMillis: Long
    ) : StatisticEvent {
        override fun name(): String = "ble_session_finished"
    }
}
