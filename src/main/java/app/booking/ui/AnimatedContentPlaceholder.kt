package app.booking.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Plays the AnimatedContent content role as a plain Function4 over scope, target flag, Composer
 * and change bits; invoke draws nothing whatever the target.
 */
internal class AnimatedContentPlaceholder(
    styles: JalletiaTextFieldTextStyles,
    private val state: State<Color>
) : Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {
    override fun invoke(contentScope: AnimatedContentScope, targetState: Boolean, composer: Composer, changed: Int) { }
}
