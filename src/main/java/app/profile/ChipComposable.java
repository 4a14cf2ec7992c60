/*
 * Captures every argument of a QrDisplayKt.QrDisplay call so the call can be made again. When
 * invoked with a Composer, invoke passes the stored image, five flags, text, modifier and two
 * actions to QrDisplay in the same order as the constructor takes them. The stored changed bits go
 * with them, first or'ed with 1 and then passed through RecomposeScopeImplKt.updateChangedFlags.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ChipComposable implements Function2 {
    public final Painter image;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String text;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final Modifier modifier;
    /**
     * The two callbacks reach QrDisplay as its ninth and tenth arguments, after the modifier.
     */
    public final Function0 firstAction;
    public final Function0 secondAction;
    /**
     * Changed bits of the original call; invoke sets bit 1 on a copy, so the stored value itself
     * never changes.
     */
    public final int changed;

    public ChipComposable(Painter image, boolean firstFlag, boolean secondFlag, String text, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, Modifier modifier, Function0 firstAction, Function0 secondAction, int changed) {
        this.image = image;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.text = text;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.modifier = modifier;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The result becomes QrDisplay's changed word, placed right after the Composer.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 function0 = this.firstAction;
        Function0 function02 = this.secondAction;
        QrDisplayKt.QrDisplay(this.image, this.firstFlag, this.secondFlag, this.text, this.thirdFlag, this.fourthFlag, this.fifthFlag, this.modifier, function0, function02, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
