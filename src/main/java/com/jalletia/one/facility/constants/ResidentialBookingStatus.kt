package com.jalletia.one.facility.constants

/**
 * The two lists a residential facility booking falls in: still active (pending or upcoming) or past.
 */
enum class ResidentialBookingStatus {
    ACTIVE,
    PAST,
}
