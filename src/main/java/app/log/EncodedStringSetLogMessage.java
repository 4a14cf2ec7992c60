/*
 * Defers formatting of an "ess: encoded" log line from a stored key and encoded value until
 * invoke; both fields are fixed at construction.
 */
package app.log;

import kotlin.jvm.functions.Function0;

public final class EncodedStringSetLogMessage implements Function0<Object> {
    public final String key;

    public final String value;

    public EncodedStringSetLogMessage(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final Object invoke() {
        return "ess: encoded " + key + " => " + value;
    }
}
