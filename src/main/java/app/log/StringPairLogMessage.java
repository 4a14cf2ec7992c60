/*
 * Builds the "es: key => value" log line from two strings when invoke runs, without the word
 * "encoded".
 */
package app.log;

import kotlin.jvm.functions.Function0;

public final class StringPairLogMessage implements Function0<Object> {
    public final String key;

    public final String value;

    public StringPairLogMessage(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final Object invoke() {
        return "es: " + key + " => " + value;
    }
}
