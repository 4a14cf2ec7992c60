/*
 * Captures every argument of a UserCardKt.UserCard call so the call can be made again with a
 * Composer. invoke forwards the stored flag, four texts, optional Boolean, modifier, image and two
 * actions in UserCard's order. It then adds the changed bits, or'ed with 1 and passed through
 * updateChangedFlags, and finally the stored defaults word.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ToggleComposable implements Function2 {
    public final boolean flag;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    /**
     * Boxed, so it may be null; it is forwarded unchanged as UserCard's sixth argument.
     */
    public final Boolean optionalFlag;
    public final Modifier modifier;
    public final Painter image;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;
    /**
     * Passed to UserCard exactly as stored, unlike changed, which is rewritten on each invoke.
     */
    public final int defaults;

    public ToggleComposable(boolean flag, String firstText, String secondText, String thirdText, String fourthText, Boolean optionalFlag, Modifier modifier, Painter image, Function0 firstAction, Function0 secondAction, int changed, int defaults) {
        this.flag = flag;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.optionalFlag = optionalFlag;
        this.modifier = modifier;
        this.image = image;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 function0 = this.secondAction;
        int defaultFlags = this.defaults;
        // Order here is modifier before image, the reverse of how ChipComposable-style calls list
        // them, and must match UserCard's parameters.
        UserCardKt.UserCard(this.flag, this.firstText, this.secondText, this.thirdText, this.fourthText, this.optionalFlag, this.modifier, this.image, this.firstAction, function0, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
