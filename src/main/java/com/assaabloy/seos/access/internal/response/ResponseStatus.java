package com.assaabloy.seos.access.internal.response;

/**
 * The outcome a response APDU reports in its last two bytes (SW1 SW2).
 */
public enum ResponseStatus {
    SUCCESS(0x9000),
    UNKNOWN(-1);

    private final int statusWord;

    ResponseStatus(int statusWord) {
        this.statusWord = statusWord;
    }

    /** The status of a response APDU; one shorter than a status word, or with another word, is UNKNOWN. */
    public static ResponseStatus fromResponse(byte[] responseApdu) {
        if (responseApdu == null || responseApdu.length < 2) {
            return UNKNOWN;
        }
        int sw = ((responseApdu[responseApdu.length - 2] & 0xFF) << 8) | (responseApdu[responseApdu.length - 1] & 0xFF);
        for (ResponseStatus status : values()) {
            if (status.statusWord == sw) {
                return status;
            }
        }
        return UNKNOWN;
    }

    public boolean is(ResponseStatus other) {
        return this == other;
    }
}
