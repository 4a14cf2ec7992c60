/*
 * Wraps an app-component provider for a given index through the hook registry, and appends a
 * string and a char to a builder.
 */
package androidx.compose.runtime;

import app.di3.AppComponentImpl;
import hooks.HookRegistry;
import observable.ObservableWrapper;

public final class z1_2 {
    public static ObservableWrapper a(AppComponentImpl appComponentImpl, int i) {
        return HookRegistry.wrap(new AppComponentImpl.SwitchingProvider<>(appComponentImpl, i));
    }

    public static String b(StringBuilder sb, String s, char c) {
        sb.append(s);
        sb.append(c);
        return sb.toString();
    }
}
