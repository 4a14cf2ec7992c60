package com.assaabloy.mobilekeys.api.ble.scan

import com.assaabloy.mobilekeys.api.internal.statistics.StatisticEvent

/** A BLE event with the time it took from its broadcast, counted in the SDK statistics. */
data class DecodedEvent(
    val test: String,
    val action: String,
    val usedTime: Long
) : StatisticEvent {
    override fun name(): String = action
}
