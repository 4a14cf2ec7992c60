package com.selbevia.origo.api.ble

import com.assaabloy.mobilekeys.api.ble.OpeningStatus

/** Outcome of an opening as the Origo wrapper reports it; one for each [OpeningStatus]. */
enum class OrigoOpeningStatus(val aamsRef: OpeningStatus) {
    SUCCESS(OpeningStatus.SUCCESS),
    REJECTED(OpeningStatus.REJECTED),
    READER_ANTI_PASSBACK(OpeningStatus.READER_ANTI_PASSBACK),
    TIMED_OUT(OpeningStatus.TIMED_OUT),
    READER_FAILURE(OpeningStatus.READER_FAILURE);

    companion object {
        @JvmStatic
        fun openingStatus(status: OpeningStatus?): OrigoOpeningStatus? = entries.firstOrNull { it.aamsRef == status }
    }
}
