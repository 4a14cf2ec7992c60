package app.booking.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

import app.booking.theme.ProvideContentColorTextStyle

/**
 * Slot lambda for animated content; renders the action slot only when the Boolean argument is true
 * and a slot was given.
 */
class AnimatedDialogContent(
    private val actionContent: Function2<Composer, Int, Unit>?,
    private val styles: TextFieldTextStyles,
    private val colorsState: State<Color>,
) : Function4<AnimatedContentScope, Boolean, Composer?, Int, Unit> {

    override fun invoke(
        p1: AnimatedContentScope,
        p2: Boolean,
        p3: Composer?,
        p4: Int,
    ) {
        if (p2 && actionContent != null) {
            // Applies the current colour state and the secondary item style around the action
            // content.
            ProvideContentColorTextStyle(colorsState.value, styles.secondaryItemStyle, actionContent, p3, 0)
        }
    }
}
