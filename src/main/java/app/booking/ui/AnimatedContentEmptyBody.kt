/*
 * AnimatedContent content lambda in raw Function4 form, taking scope, target flag, Composer and
 * change bits; its invoke emits nothing for either target state.
 */
package app.booking.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

internal class AnimatedContentEmptyBody(
    styles: JalletiaTextFieldTextStyles,
    private val state: State<Color>
) : Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {
    override fun invoke(contentScope: AnimatedContentScope, targetState: Boolean, composer: Composer, changed: Int) {}
}
