package com.assaabloy.lorvotor.api.ble;

import com.assaabloy.mobilekeys.api.ble.BleScanner;
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;

/**
 * An opening trigger that does not open on scans by itself: an opening is asked for (by the user, or a gesture),
 * and goes to the closest reader.
 */
public abstract class ManualOpeningTrigger extends OpeningTrigger {

    /** The reader an opening asked for goes to; null when there is none. */
    public abstract Reader getClosestReader();

    @Override
    public OpeningTriggerAction onScanReceived(Reader reader) {
        return OpeningTriggerAction.noOpening();
    }

    /** Opens with the closest reader; false when there is no reader, or no scanner yet. */
    public boolean openClosestReader(OpeningType openingType) {
        Reader reader = getClosestReader();
        BleScanner scanner = getBleScanner();
        if (reader == null || scanner == null) {
            return false;
        }
        scanner.openNetwork(reader, openingType, false);
        return true;
    }
}
