package com.selbevia.origo.api.ble

import com.assaabloy.mobilekeys.api.ble.ScanMode

/** Origo-level scan mode; [aamsRef] is the mobile-keys SDK mode it stands for. */
enum class OrigoScanMode(val aamsRef: ScanMode) {
    OPTIMIZE_POWER_CONSUMPTION(ScanMode.OPTIMIZE_POWER_CONSUMPTION),
    OPTIMIZE_PERFORMANCE(ScanMode.OPTIMIZE_PERFORMANCE)
}
