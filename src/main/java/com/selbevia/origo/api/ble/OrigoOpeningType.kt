package com.selbevia.origo.api.ble

import com.assaabloy.mobilekeys.api.ble.OpeningType

/** How an opening was triggered, as the Origo wrapper reports it; one for each [OpeningType]. */
enum class OrigoOpeningType(val aamsRef: OpeningType) {
    PROXIMITY(OpeningType.PROXIMITY),
    MOTION(OpeningType.MOTION),
    SEAMLESS(OpeningType.SEAMLESS),
    PROXIMITY_ENHANCED(OpeningType.PROXIMITY_ENHANCED);

    companion object {
        @JvmStatic
        fun openingType(type: OpeningType?): OrigoOpeningType? = entries.firstOrNull { it.aamsRef == type }
    }
}
