/*
 * Logs the SEOS ID from a stored String when id is 0, or for any other id the reflected type that
 * getList reads.
 */
package app.keys;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function0;

public final class SeosIdTypeLogger implements Function0<Object> {
    public final int id;
    public final Object type;

    /**
     * Object comes first and id second; the object must be a String for id 0 and a Type otherwise.
     */
    public SeosIdTypeLogger(Object obj, int i) {
        this.id = i;
        this.type = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return "SEOS ID: " + ((String) this.type);
            default:
                return "getList: type = " + ((Type) this.type);
        }
    }
}
