/*
 * Keeps a key and an already encoded value as strings and returns them as an "eb: encoded" log
 * line only when invoke runs.
 */
package app.log;

import kotlin.jvm.functions.Function0;

public final class EncodedBooleanLogMessage implements Function0<Object> {
    public final String key;

    public final String value;

    public EncodedBooleanLogMessage(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final Object invoke() {
        return "eb: encoded " + key + " => " + value;
    }
}
