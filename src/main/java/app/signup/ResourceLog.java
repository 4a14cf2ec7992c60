/*
 * Builds one of two log messages chosen by kind: 0 formats value as a Resource for validateOtp,
 * and any other kind formats it as a String for setSelection.
 */
package app.signup;

import com.jalletia.common.model.Resource;

import kotlin.jvm.functions.Function0;

public final class ResourceLog implements Function0 {
    public final int kind;
    public final Object value;

    public ResourceLog(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case (0):
                // The casts throw ClassCastException when value does not match kind, e.g. kind 1
                // with a Resource; a null value passes and prints "null".
                return "validateOtp: resource = " + ((Resource) value);
            default:
                return "setSelection: end = " + ((String) value);
        }
    }
}
