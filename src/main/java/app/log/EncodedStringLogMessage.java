/*
 * Stores a key with its encoded string and lazily formats them as "ei: encoded <key> => <value>"
 * when invoke is called.
 */
package app.log;

import kotlin.jvm.functions.Function0;

public final class EncodedStringLogMessage implements Function0<Object> {
    public final String key;

    public final String value;

    public EncodedStringLogMessage(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final Object invoke() {
        return "ei: encoded " + key + " => " + value;
    }
}
