package com.assaabloy.seos.access.domain;

/**
 * The number (0..15) of a keyset in a Seos file. Its key reference is the number, with bit 7 set when the
 * key is the terminal's global key; its keyset object is stored under tag 0xDF20 + number.
 */
public enum KeyNumber {
    KEY_0, KEY_1, KEY_2, KEY_3, KEY_4, KEY_5, KEY_6, KEY_7,
    KEY_8, KEY_9, KEY_10, KEY_11, KEY_12, KEY_13, KEY_14, KEY_15;

    private static final int GLOBAL_KEY_FLAG = 0x80;
    private static final int KEYSET_TAG_BASE = 0xDF20;

    public byte keyReference(boolean global) {
        return (byte) (global ? ordinal() | GLOBAL_KEY_FLAG : ordinal());
    }

    public SeosTag seosTag() {
        return new SeosTag(KEYSET_TAG_BASE + ordinal());
    }
}
