package com.jalletia.one.auth.constants

/**
 * Office centre type description
 *
 * @property label The type description
 */
enum class OfficeCentreType(val label: String) {

    /**
     * The label is the display text; the enum name is a separate value.
     */
    LANDLORD("Landlord"),

    TENANT("Tenant"),

    OFFICE("Office")
}
