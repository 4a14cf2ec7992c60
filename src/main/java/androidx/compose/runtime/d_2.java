/*
 * Static helpers that join three strings, append an int and a string to a builder, or store a map
 * entry and return a new empty set.
 */
package androidx.compose.runtime;

import java.util.HashMap;
import java.util.HashSet;

public final class d_2 {
    public static String a(String s, String s2, String str) {
        return new StringBuilder(s).append(s2).append(str).toString();
    }

    public static String b(StringBuilder s, String s2, int i) {
        s.append(i);
        s.append(s2);
        return s.toString();
    }

    /**
     * A negative capacity makes the HashSet constructor throw.
     */
    public static HashSet c(HashMap map, String k, Object v, int s) {
        map.put(k, v);
        return new HashSet(s);
    }
}
