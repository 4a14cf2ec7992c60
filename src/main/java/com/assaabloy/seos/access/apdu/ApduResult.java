package com.assaabloy.seos.access.apdu;

import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;

import java.util.Arrays;

/**
 * An APDU response: the response data followed by the two status bytes SW1 SW2.
 */
public final class ApduResult {

    private final byte[] bytes;

    public ApduResult(byte[] bytes) {
        if (bytes == null || bytes.length < 2) {
            throw new SeosException("APDU response shorter than its status word");
        }
        this.bytes = ArrayUtils.copy(bytes);
    }

    public byte[] toBytes() {
        return ArrayUtils.copy(bytes);
    }

    /** The response data without the status word. */
    public byte[] data() {
        return Arrays.copyOf(bytes, bytes.length - 2);
    }

    public int statusWordValue() {
        return ((bytes[bytes.length - 2] & 0xFF) << 8) | (bytes[bytes.length - 1] & 0xFF);
    }

    public StatusWord status() {
        return StatusWord.fromValue(statusWordValue());
    }

    public String toHexString() {
        return HexUtils.toHex(bytes);
    }

    @Override
    public String toString() {
        return toHexString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApduResult && Arrays.equals(bytes, ((ApduResult) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
