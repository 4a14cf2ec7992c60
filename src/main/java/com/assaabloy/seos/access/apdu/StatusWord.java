package com.assaabloy.seos.access.apdu;

/**
 * ISO 7816-4 status words (SW1 SW2) that close an APDU response.
 */
public enum StatusWord {
    NO_ERROR(0x9000),
    WRONG_LENGTH(0x6700),
    FILE_NOT_FOUND(0x6A82),
    UNKNOWN(0x6F00);

    private final int value;

    StatusWord(int value) {
        this.value = value;
    }

    public byte[] toBytes() {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /** The constant for the two status bytes, or UNKNOWN for any other word. */
    public static StatusWord fromValue(int sw) {
        for (StatusWord word : values()) {
            if (word.value == sw) {
                return word;
            }
        }
        return UNKNOWN;
    }
}
