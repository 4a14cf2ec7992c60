/*
 * Builds a StringBuilder holding str, then the number j, then str2 and str3, and returns the
 * builder so callers can keep appending.
 */
package app.collections;

public final class StringConcat {
    public static StringBuilder concat(long j, String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(j);
        sb.append(str2);
        return sb.append(str3);
    }
}
