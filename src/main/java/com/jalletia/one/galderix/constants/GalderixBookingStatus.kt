/*
 * Lists booking states, with a public map from each constant's name to its entry.
 */
package com.jalletia.one.galderix.constants

enum class GalderixBookingStatus {
    UPCOMING, PAST, CANCELLED;

    companion object {
        @JvmField
        val mapName: Map<String, GalderixBookingStatus> = GalderixBookingStatus.entries.associateBy { it.name }
    }
}
