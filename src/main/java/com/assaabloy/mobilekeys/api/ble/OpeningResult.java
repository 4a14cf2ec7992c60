package com.assaabloy.mobilekeys.api.ble;

import java.util.Arrays;

/** Result of a finished opening: the reader's status, its payload and how the opening was triggered. */
public final class OpeningResult {
    private final OpeningStatus openingStatus;
    private final byte[] payload;
    private final OpeningType openingType;

    public OpeningResult(OpeningStatus openingStatus, byte[] payload) {
        this(openingStatus, payload, null);
    }

    public OpeningResult(OpeningStatus openingStatus, byte[] payload, OpeningType openingType) {
        this.openingStatus = openingStatus;
        this.payload = payload;
        this.openingType = openingType;
    }

    public OpeningStatus getOpeningStatus() {
        return openingStatus;
    }

    public byte[] getPayload() {
        return payload;
    }

    public OpeningType getOpeningType() {
        return openingType;
    }

    @Override
    public String toString() {
        return "OpeningResult{openingStatus=" + openingStatus + ", payload=" + Arrays.toString(payload)
                + ", openingType=" + openingType + "}";
    }
}
