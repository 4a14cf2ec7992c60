package com.jalletia.one.lanlenex.model

enum class LockerRequestStatus {
    ASSIGNED, UNASSIGNED, CANCELLED, EXPIRED, IGNORE;

    /**
     * Returns null if this status should be ignored when sending the request to the backend
     */
    fun normalizeForBackend(): String? {
        // Any other status is sent as its exact constant name.
        return if (this == IGNORE) null else name
    }
}
