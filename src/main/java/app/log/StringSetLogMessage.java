/*
 * Formats a key and a Set as "ess: key => value", printing the set through its toString, such as
 * "[a, b]" for standard collections.
 */
package app.log;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class StringSetLogMessage implements Function0<Object> {
    public final String key;

    public final Set value;

    public StringSetLogMessage(String key, Set value) {
        this.key = key;
        this.value = value;
    }

    public final Object invoke() {
        return "ess: " + key + " => " + value;
    }
}
