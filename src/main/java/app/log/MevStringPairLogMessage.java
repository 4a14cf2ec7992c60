/*
 * Returns a "mev: key => value" log line built from two strings captured at construction,
 * evaluated only when invoke runs.
 */
package app.log;

import kotlin.jvm.functions.Function0;

public final class MevStringPairLogMessage implements Function0<Object> {
    public final String key;

    public final String value;

    public MevStringPairLogMessage(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final Object invoke() {
        return "mev: " + key + " => " + value;
    }
}
