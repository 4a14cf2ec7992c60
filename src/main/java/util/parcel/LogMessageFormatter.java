package util.parcel;

import android.os.Parcel;

public final class LogMessageFormatter {

    /**
     * Appends the object to the given text.
     *
     * @param out the object to append
     * @param val the leading text
     * @return the combined string
     */
    public static String appendToString(Object out, String val) {
        // val becomes the prefix and a null val throws. A null out is appended as "null".
        return new StringBuilder(val).append(out).toString();
    }

    /**
     * Writes an int followed by a double.
     *
     * @param out the out
     * @param res the res
     * @param val the val
     */
    public static void writeKeyedDouble(Parcel out, int res, Double val) {
        out.writeInt(res);
        // val is unboxed here, so a null Double throws after the int has already been written.
        // Readers must read the int first.
        out.writeDouble(val);
    }
}
