package com.jalletia.one.config.model

import app.collections.PermissionsState

/**
 * The start-up configuration the backend returns for the signed-in user's current office centre:
 * QR pass settings, unread notification count, the user's floor, and the permissions and add-ons
 * the office has. Cached as JSON by the initialization repository.
 */
data class InitializationResponse(
    val qrPassAssigned: Boolean? = null,
    val qrRefreshInterval: Int? = null,
    val qrValidityMinutes: Int? = null,
    val unreadCount: Int? = null,
    val currentOfficeCentreId: Long? = null,
    val currentOfficeCentreUuid: String? = null,
    val solnoRix: SolnoRix? = null,
    val allowGalderixAdvanceBooking: Boolean? = null,
    val permissionStates: PermissionsState = PermissionsState(null),
    val addOnCodes: List<String>? = null,
    /** Days between asking for the account's deletion and the deletion. */
    val accountDeletionBufferDays: Int? = null,
    /** When the account is deleted, as epoch milliseconds in text; null when none is pending. */
    val accountDeletionDate: String? = null,
    /** Whether a facility booking goes through payment. */
    val enableFacilityPayment: Boolean? = null,
    /** URL of the page that shows the desks' positions on the floor plan. */
    val galderixFloorPlanPositionApi: String? = null,
) {
    class AddOnStates(addOnCodes: List<String>?) {
        val facilityBookingEnabled: Boolean = addOnCodes?.contains("FACILITY_BOOKING") == true

        override fun toString() = "AddOnStates(facilityBookingEnabled=$facilityBookingEnabled)"
    }

    val addOnStates: AddOnStates
        get() = AddOnStates(addOnCodes)
}
