package app.booking.ui;

import kotlin.jvm.functions.Function1;

import units.Offsets;
import units.PackedOffset;
import units.PackedSize;

/**
 * Maps a PackedSize to a PackedOffset whose x is 0 and whose y is the size's lower 32-bit value.
 */
public final class LongToUnsignedMapper implements Function1 {

    @Override
    public final Object invoke(Object p0) {
        // x is 0, y is taken from the lower 32 bits of the packed size
        long packed = Offsets.pack(0, (int) (((PackedSize) p0).packedValue & 0xffffffffL));
        return new PackedOffset(packed);
    }
}
