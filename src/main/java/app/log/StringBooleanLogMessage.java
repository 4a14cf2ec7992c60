/*
 * Formats a key and a nullable Boolean as "eb: key => value"; a null value prints as "null", true
 * as "true".
 */
package app.log;

import kotlin.jvm.functions.Function0;

public final class StringBooleanLogMessage implements Function0<Object> {
    public final String key;

    public final Boolean value;

    public StringBooleanLogMessage(String key, Boolean value) {
        this.key = key;
        this.value = value;
    }

    public final Object invoke() {
        return "eb: " + key + " => " + value;
    }
}
