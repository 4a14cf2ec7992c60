/*
 * Converts between ParcelUuid values and Bluetooth LE's compact forms. A UUID built on the
 * Bluetooth base UUID is encoded as its 16- or 32-bit alias, and any other UUID as all 16 bytes.
 */
package app.net2;

import android.os.ParcelUuid;


import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

public final class UuidEncoder {
    public final ParcelUuid uuid;
    public final Long alias;

    public UuidEncoder(ParcelUuid uuid) {
        this.uuid = uuid;
        // alias is the leading 32 bits, read as hex, when the rest of the UUID equals the base
        // suffix, and -1 otherwise; e.g. 0000180d-0000-1000-8000-00805f9b34fb gives 0x180d.
        this.alias = uuid.toString().substring(8).equalsIgnoreCase("-0000-1000-8000-00805f9b34fb") ? Long.parseLong(uuid.toString().substring(0, 8), 16) : -1;
    }

    public static ParcelUuid fromBytes(byte[] v) {
        String bleBaseUuidSuffix = "-0000-1000-8000-00805f9b34fb";
        String fullUuid = "";
        // Two bytes are read big-endian and padded to eight hex digits, so {0x18, 0x0d} becomes
        // 0000180D plus the base suffix. Lengths other than two or four are read as two big-endian
        // 64-bit halves.
        switch (v.length) {
            default:
                fullUuid = new UUID(ByteBuffer.wrap(v).getLong(), ByteBuffer.wrap(Arrays.copyOfRange(v, 8, 16)).getLong()).toString();
                break;
            case 4:
                fullUuid = String.format("%04x", (Object[])new Integer[]{ByteBuffer.wrap(v).getInt()}) + bleBaseUuidSuffix;
                break;
            case 2:
                fullUuid = String.format("0000%04X", (Object[])new Short[]{ByteBuffer.wrap(v).getShort()}) + bleBaseUuidSuffix;
                break;
        }
        ParcelUuid uuid = ParcelUuid.fromString(fullUuid);
        return uuid;
    }

    public final boolean isShortUuid() {
        // Aliases below 65536 fit in 16 bits.
        return this.alias != -1 && this.alias < Math.pow(2, 16);
    }

    public final byte[] toBytes() {
        byte[] result = new byte[0];

        if (isShortUuid()) {
            short shortedUuid = this.alias.shortValue();
            ByteBuffer bbShort = ByteBuffer.allocate(2);
            bbShort.putShort(shortedUuid);
            result = bbShort.array();
        } else if (this.alias != -1 && !isShortUuid()) {
            int shortedUuid = this.alias.intValue();
            ByteBuffer bbInt = ByteBuffer.allocate(4);
            bbInt.putInt(shortedUuid);
            result = bbInt.array();
        } else {
            ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
            bb.putLong(this.uuid.getUuid().getMostSignificantBits());
            bb.putLong(this.uuid.getUuid().getLeastSignificantBits());
            result = bb.array();
        }
        // Reversing turns the big-endian bytes into little-endian order; e.g. alias 0x180d gives
        // {0x0d, 0x18}.
        kotlin.collections.ArraysKt.reverse(result);
        return result;
    }

    /**
     * Matches the length that toBytes returns: 2 for a 16-bit alias, 4 for a 32-bit alias and 16
     * otherwise.
     */
    public final int getByteLength() {
        if (isShortUuid()) {
            return 2;
        }
        if (this.alias != -1 && !isShortUuid()) {
            return 4;
        }
        return 16;
    }

    @Override
    public final String toString() {
        // A 16-bit alias prints as at least four hex digits, a 32-bit alias as eight, and anything
        // else as the full UUID.
        if (alias != -1) {
            if (isShortUuid()) {
                return String.format("%04x", alias);
            }
            return String.format("%08x", alias);
        } else {
            return uuid.toString();
        }
    }
}
