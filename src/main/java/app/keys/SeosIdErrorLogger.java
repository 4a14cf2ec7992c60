/*
 * Supplies a fixed log message for failing to read the SEOS ID; holds no state.
 */
package app.keys;

import kotlin.jvm.functions.Function0;

public final class SeosIdErrorLogger implements Function0<Object> {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Unable to get SEOS ID.";
    }
}
