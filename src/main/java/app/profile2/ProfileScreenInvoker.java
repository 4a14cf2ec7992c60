/*
 * Re-invokes ProfileSettingsKt.ProfileSettingsScreen with fourteen values captured at construction
 * plus the Composer passed in, and returns Unit. The captured arguments are handed over in the
 * order they were stored. Reordering fields or constructor parameters would therefore silently
 * swap strings or callbacks of the same type. The Integer argument is unboxed and ignored, and the
 * two changed words come only from the stored flags.
 */
package app.profile2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenInvoker implements Function2 {
    public final String title;
    public final String subtitle;
    public final String detail;
    public final String caption;
    public final ImageBitmap phoneValue;
    public final boolean enabled;
    public final String message;
    public final Modifier modifier;
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function0 onAction5;
    public final Function0 onAction6;
    /**
     * These are passed on as the first and second changed words of ProfileSettingsScreen. Both
     * stay fixed for the life of this object, so every invoke sends the same values.
     */
    public final int changedFlags;
    public final int changedFlags1;

    public ProfileScreenInvoker(String title, String subtitle, String detail, String caption, ImageBitmap phoneValue, boolean enabled, String message, Modifier modifier, Function0 onAction1, Function0 onAction2, Function0 onAction3, Function0 onAction4, Function0 onAction5, Function0 onAction6, int changedFlags, int changedFlags1) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.caption = caption;
        this.phoneValue = phoneValue;
        this.enabled = enabled;
        this.message = message;
        this.modifier = modifier;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.onAction6 = onAction6;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is set before conversion: a stored 6 becomes 7, while a stored 7 stays 7. The
        // second word on the next line gets no such bit.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        final int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        ProfileSettingsKt.ProfileSettingsScreen(this.title, this.subtitle, this.detail, this.caption, this.phoneValue, this.enabled, this.message, this.modifier, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, this.onAction6, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
