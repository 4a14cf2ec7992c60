/*
 * Smart device types whose labels equal their names, so mapLabel and mapName hold the same keys.
 */
package com.jalletia.one.facility.constants

enum class SmartDeviceType(val label: String) {
    DIMMER_SWITCH("DIMMER_SWITCH"),
    SWITCH("SWITCH"),
    ;

    companion object {
        val mapLabel = entries.associateBy { it.label }

        val mapName = entries.associateBy { it.name }
    }
}
