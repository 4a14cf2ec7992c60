/*
 * Supplies a four-argument function over an AnimatedContentScope, a Boolean, a Composer and an
 * Int, whose invoke returns Unit without reading any argument.
 */
package app.booking.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class EmptyAnimatedContent(
    styles: TextFieldTextStyles,
    private val colorsState: State<Color>,
) : Function4<AnimatedContentScope, Boolean, Composer?, Int, Unit> {

    override fun invoke(
        p1: AnimatedContentScope,
        p2: Boolean,
        p3: Composer?,
        p4: Int,
    ) = Unit
}
