package com.assaabloy.lorvotor.api.ble;

import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.OpeningType;

/**
 * Opens when the phone is held at a reader: the reader's signal reaches its proximity threshold. A reader that
 * stays at the phone is opened again only after {@link #LOCKOUT_MILLIS}.
 */
public abstract class TapOpeningTrigger extends RangeBasedOpeningTrigger {
    public static final long LOCKOUT_MILLIS = 3000L;

    protected TapOpeningTrigger(Context context) {
        super(LOCKOUT_MILLIS, OpeningType.PROXIMITY);
    }
}
