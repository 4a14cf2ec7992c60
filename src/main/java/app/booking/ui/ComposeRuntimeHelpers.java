package app.booking.ui;

import androidx.compose.runtime.Composer;

public final class ComposeRuntimeHelpers {

    /**
     * Ends the current replace group, starts one with key, and returns the value remembered there;
     * this order is kept as written.
     */
    public static Object getCachedValue(Composer composer, int key) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    public static String appendClassName(Class type, StringBuilder builder, String suffix) {
        builder.append(type.getName());
        builder.append(suffix);
        return builder.toString();
    }

}
