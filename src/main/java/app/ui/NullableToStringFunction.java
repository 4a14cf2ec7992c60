/*
 * One-argument function that maps null to null and any other value to its toString result, instead
 * of the text null.
 */
package app.ui;

import com.jalletia.one.viewxt.TextInputSelection;

import kotlin.jvm.functions.Function1;

public final class NullableToStringFunction implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int trigger = TextInputSelection.INIT_TRIGGER;
        if (obj != null) {
            return obj.toString();
        }
        return null;
    }
}
