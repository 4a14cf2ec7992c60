package com.assaabloy.lorvotor.api.ble;

import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Opens with a reader as soon as it is in range for the trigger's opening type (its signal reaches the threshold
 * the reader advertises). After an opening, the same reader is not opened again until it has been out of range,
 * or for the lockout time. Reports when the first reader comes into range and when the last one leaves it.
 */
public abstract class RangeBasedOpeningTrigger extends OpeningTrigger {
    private final long lockoutMillis;
    private final OpeningType openingType;
    private final Set<String> inRange = new HashSet<>();
    private final Map<String, Long> openedAt = new HashMap<>();

    protected RangeBasedOpeningTrigger(long lockoutMillis, OpeningType openingType) {
        this.lockoutMillis = lockoutMillis;
        this.openingType = openingType;
    }

    public final OpeningType getOpeningType() {
        return openingType;
    }

    /** Whether the reader is close enough to open with this trigger's opening type. */
    public boolean isInRange(Reader reader) {
        return reader.isInRange(openingType);
    }

    @Override
    public OpeningTriggerAction onScanReceived(Reader reader) {
        String address = reader.address();
        long now = reader.lastScanTimeStamp();
        if (!isInRange(reader)) {
            openedAt.remove(address);
            if (inRange.remove(address) && inRange.isEmpty()) {
                onNoReadersInRange();
            }
            return OpeningTriggerAction.noOpening();
        }
        if (inRange.add(address) && inRange.size() == 1) {
            onReadersInRange();
        }
        Long last = openedAt.get(address);
        if (last != null && now - last < lockoutMillis) {
            return OpeningTriggerAction.noOpening();
        }
        openedAt.put(address, now);
        return OpeningTriggerAction.open(openingType);
    }

    @Override
    public void onStop() {
        inRange.clear();
        openedAt.clear();
    }
}
