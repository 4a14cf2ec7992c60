/*
 * Builds a key by appending a number to a prefix; for example, "f#" and 3 give "f#3".
 */
package app.pager;

public final class KeyBuilder {
    public static String appendLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }
}
