package com.assaabloy.mobilekeys.api.ble;

/** Movement information a reader's peripheral reports; none is reported until a reader sends it. */
public final class Movement {
}
