package com.jalletia.one.config.model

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
    val permissions: List<Permission>? = null,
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
    /** One permission of the user, by code (such as BOOK_FACILITY or SHARE_MEETING_INVITE). */
    data class Permission(val code: String?, val enabled: Boolean?)

    class PermissionStates(val permissions: List<Permission>?) {
        private fun isEnabled(code: String) = permissions?.firstOrNull { it.code == code }?.enabled ?: false

        /** Whether the user may check in to a hot desk online. */
        fun canGoOnline(): Boolean = isEnabled("GO_ONLINE")

        override fun toString() = "PermissionStates(permissions=$permissions)"
    }

    class AddOnStates(addOnCodes: List<String>?) {
        val facilityBookingEnabled: Boolean = addOnCodes?.contains("FACILITY_BOOKING") == true

        override fun toString() = "AddOnStates(facilityBookingEnabled=$facilityBookingEnabled)"
    }

    val permissionStates: PermissionStates
        get() = PermissionStates(permissions)

    val addOnStates: AddOnStates
        get() = AddOnStates(addOnCodes)
}
