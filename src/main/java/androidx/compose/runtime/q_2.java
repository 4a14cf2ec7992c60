/*
 * Helpers for one hash step, for writing two ints to a Parcel, and for building a message before
 * raising an error.
 */
package androidx.compose.runtime;

import android.os.Parcel;

public final class q_2 {
    public static int a(int s, int s2, int s3) {
        // Integer.hashCode returns the value itself, so a(3, 1, 31) gives (3 + 1) * 31 = 124.
        return (Integer.hashCode(s) + s2) * s3;
    }

    public static void b(Parcel val, int i, Integer num) {
        val.writeInt(i);
        // A null num throws here, after i has already been written.
        val.writeInt(num.intValue());
    }

    public static void c(StringBuilder sb, int v, String i2, String i3, String i4) {
        sb.append(v);
        sb.append(i2);
        sb.append(i3);
        sb.append(i4);
        PreconditionsKt.throwIllegalStateException(sb.toString());
        throw null;
    }
}
