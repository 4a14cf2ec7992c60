package com.assaabloy.mobilekeys.api.ble;

/**
 * The ways an opening with a reader can be triggered: tapping the phone at the reader (proximity),
 * twist and go (motion), walking up to it (seamless), and the enhanced tap of the peripheral mode.
 */
public enum OpeningType {
    PROXIMITY,
    MOTION,
    SEAMLESS,
    PROXIMITY_ENHANCED
}
