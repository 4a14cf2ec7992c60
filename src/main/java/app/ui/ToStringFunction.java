/*
 * Maps any object to its toString text and passes null through as null, so 42 becomes "42".
 */
package app.ui;

import com.jalletia.one.viewxt.TextInputDropDown;

import kotlin.jvm.functions.Function1;

public final class ToStringFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = TextInputDropDown.DEFAULT_POSITION;
        return obj != null ? obj.toString() : null;
    }
}
