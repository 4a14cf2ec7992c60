/*
 * Re-invokes ProfileEditKtKt.ProfileEditContent with the seven values captured at construction and
 * the Composer it is given, then returns Unit. The Integer argument is unboxed and otherwise
 * ignored, so the flags sent depend only on stored fields.
 */
package app.profile2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.jalletia.one.profile.model.UserProfile;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileSectionInvoker implements Function2 {
    public final boolean enabled;
    public final String title;
    public final UserProfile profile;
    public final Modifier modifier;
    public final Function0 onSave;
    public final Function2 content;
    public final Function0 onCancel;
    public final int changedFlags;
    public final int defaultFlags;

    public ProfileSectionInvoker(boolean enabled, String title, UserProfile profile, Modifier modifier, Function0 onSave, Function2 content, Function0 onCancel, int changedFlags, int i) {
        this.enabled = enabled;
        this.title = title;
        this.profile = profile;
        this.modifier = modifier;
        this.onSave = onSave;
        this.content = content;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
        this.defaultFlags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is set before conversion, so a stored 4 becomes 5. By contrast, defaultFlags is
        // passed through unchanged as the last argument, with no updateChangedFlags step.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ProfileEditKtKt.ProfileEditContent(this.enabled, this.title, this.profile, this.modifier, this.onSave, this.content, this.onCancel, composer, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
