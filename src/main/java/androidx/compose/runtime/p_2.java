/*
 * Appends an int and then three strings, in order, to the caller's builder.
 */
package androidx.compose.runtime;

public final class p_2 {
    public static void a(StringBuilder sb, int v, String s2, String s3, String s4) {
        sb.append(v);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
    }
}
