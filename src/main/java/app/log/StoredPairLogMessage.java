/*
 * Holds a key and its stored value and formats them as "ds: stored key => value" only when invoke
 * runs.
 */
package app.log;

import kotlin.jvm.functions.Function0;

public final class StoredPairLogMessage implements Function0<Object> {
    public final String key;

    public final String value;

    public StoredPairLogMessage(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final Object invoke() {
        return "ds: stored " + key + " => " + value;
    }
}
