/*
 * Smart device on/off states, found by lowercase string value ("on") or by constant name ("ON").
 */
package com.jalletia.one.facility.constants

enum class SmartDeviceStatus(val stringValue: String) {
    OFF("off"),
    ON("on"),
    ;

    companion object {
        val mapStringValue = entries.associateBy { it.stringValue }

        val mapName = entries.associateBy { it.name }
    }
}
