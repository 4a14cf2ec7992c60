package com.jalletia.one.facility.constants

// Enum values for discount unit status should be one of
// [ DOLLAR, PERCENTAGE ]
enum class DiscountUnit(val label: String) {
    DOLLAR("Dollar"),
    PERCENTAGE("Percentage"),
    ;

    companion object {
        /**
         * Maps the display label, such as "Percentage", back to the unit; null for unknown labels.
         */
        val mapLabel = DiscountUnit.entries.associateBy { it.label }

        val mapName = DiscountUnit.entries.associateBy { it.name }
    }
}
