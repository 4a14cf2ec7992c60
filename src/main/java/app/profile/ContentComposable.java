/*
 * Holds every argument of a ProfileScreen.ProfileHeader call and, when invoked with a Composer,
 * calls ProfileHeader again with them. The 22 stored values are forwarded in constructor order,
 * followed by the Composer, a changed word and two zero words. No state is shared beyond these
 * final fields, so one instance can be invoked any number of times with the same arguments.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.Modifier;

public final class ContentComposable implements Function2 {
    public final int number;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    /**
     * Boxed, so unlike the other flags it may be null; it is forwarded as is, as the header's
     * sixth argument.
     */
    public final Boolean optionalFlag;
    public final boolean firstFlag;
    public final String fifthText;
    public final boolean secondFlag;
    /**
     * Despite its name this is a Painter; it is forwarded as the header's tenth argument, between
     * secondFlag and thirdFlag.
     */
    public final Painter screenState;
    public final boolean thirdFlag;
    public final String sixthText;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    /**
     * Last of the 22 header arguments, placed just before the Composer.
     */
    public final Modifier modifier;

    /**
     * Parameters come in ProfileHeader's own order, so invoke can forward the fields positionally;
     * changed is accepted here but no field keeps it.
     */
    public ContentComposable(int number, String firstText, String secondText, String thirdText, String fourthText, Boolean optionalFlag, boolean firstFlag, String fifthText, boolean secondFlag, Painter screenState, boolean thirdFlag, String sixthText, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Function0 sixthAction, Modifier modifier, int changed) {
        this.number = number;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.optionalFlag = optionalFlag;
        this.firstFlag = firstFlag;
        this.fifthText = fifthText;
        this.secondFlag = secondFlag;
        this.screenState = screenState;
        this.thirdFlag = thirdFlag;
        this.sixthText = sixthText;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Always passes 1 on, ignoring the flags given at construction, so the header receives
        // only that bit; the flags of its parameters 11 to 22 are all 0 (unknown).
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // Arguments after the Composer: the changed word, then 0 and 0 as the further flag words
        // the header takes.
        ProfileScreen.ProfileHeader(this.number, this.firstText, this.secondText, this.thirdText, this.fourthText, this.optionalFlag, this.firstFlag, this.fifthText, this.secondFlag, this.screenState, this.thirdFlag, this.sixthText, this.fourthFlag, this.fifthFlag, this.sixthFlag, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.modifier, composer, changed, 0, 0);
        return Unit.INSTANCE;
    }
}
