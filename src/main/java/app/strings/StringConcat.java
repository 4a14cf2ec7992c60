/*
 * Returns a builder holding prefix, value and then suffix, so concat(5, "n=", "!") holds n=5!.
 */
package app.strings;

public final class StringConcat {

    public static StringBuilder concat(final int value, final String prefix, final String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
