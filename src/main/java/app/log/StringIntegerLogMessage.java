/*
 * Formats a key and a nullable Integer as "ei: key => value", so key "n" with 5 gives "ei: n =>
 * 5".
 */
package app.log;

import kotlin.jvm.functions.Function0;

public final class StringIntegerLogMessage implements Function0<Object> {
    public final String key;

    public final Integer value;

    public StringIntegerLogMessage(String key, Integer value) {
        this.key = key;
        this.value = value;
    }

    public final Object invoke() {
        return "ei: " + key + " => " + value;
    }
}
