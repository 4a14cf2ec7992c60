package app.qrcode.db;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ByteUtils2 implements QrCodeDao {
    /**
     * When start < end and fromEnd is false, a position at or after start gives position - start.
     * For example, start 2, end 10, position 5 gives 3. When fromEnd is true and end - start >
     * position, the position is returned unchanged, so position 5 gives 5. When start >= end, the
     * result is 0 if fromEnd is true, and otherwise end - start, which is 0 or negative.
     */
    public static final int clampLength(int position, int start, int end, boolean fromEnd) {
        if (start < end) {
            if (!fromEnd ? start <= position : end - start > position) {
                return !fromEnd ? position - start : position;
            }
            if (!fromEnd ? end - start > position : start <= position) {
                return !fromEnd ? position : position - start;
            }
            if (!fromEnd) {
                return 0;
            }
            return end - start;
        } else if (fromEnd) {
            return 0;
        } else {
            return end - start;
        }
    }

    public static boolean objectsEqual(Object value, Object other) {
        return value == other || (value != null && other != null && value.equals(other));
    }

    /**
     * Writes each byte from start up to but not including end as two lowercase hex digits plus a
     * space. For example, {0x0A, (byte) 0xFF} gives "0a ff ", with a trailing space. The result is
     * empty when start >= end.
     */
    public static String toHexString(byte[] bytes, int start, int end) {
        StringBuilder sb = new StringBuilder();
        while (start < end) {
            sb.append(String.format("%02x ", new Object[]{Byte.valueOf(bytes[start])}));
            start++;
        }
        return sb.toString();
    }

    /**
     * Follows GeneratedComponentManager holders until it reaches a GeneratedComponent, then casts
     * that to cls. A null holder throws NullPointerException in the error branch.
     */
    public static Object unwrapComponent(Class cls, Object holder) {
        if (holder instanceof GeneratedComponent) {
            return cls.cast(holder);
        } else if (holder instanceof GeneratedComponentManager) {
            return unwrapComponent(cls, ((GeneratedComponentManager) holder).generatedComponent());
        } else {
            throw new IllegalStateException("Given component holder " + holder.getClass() + " does not implement " + GeneratedComponent.class + " or " + GeneratedComponentManager.class);
        }
    }
}
