package com.jalletia.one.facility.constants

// Enum values for smart device actions should be one of
// [ refresh ]
enum class SmartDeviceActions(val action: String) {
    REFRESH("refresh");

    companion object {
        /**
         * Action keys are lowercase, so "refresh" matches and "REFRESH" only matches through
         * mapName.
         */
        val mapAction = entries.associateBy { it.action }

        val mapName = entries.associateBy { it.name }
    }
}
