package app.booking.ui;

import androidx.compose.runtime.n_2;

public final class ComposeRuntimeHelpers {

    /**
     * Calls E, then K with key, on the composer and returns v from it; this order is kept as
     * written.
     */
    public static Object getCachedValue(n_2 composer, int key) {
        composer.E();
        composer.K(key);
        return composer.v();
    }

    public static String appendClassName(Class type, StringBuilder builder, String suffix) {
        builder.append(type.getName());
        builder.append(suffix);
        return builder.toString();
    }

}
