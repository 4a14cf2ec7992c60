/*
 * A four-argument function matching an AnimatedContent content lambda, with an empty invoke.
 */
package app.booking.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class AnimatedContentPlaceholderCopy(
    val sizeState: State<Color>
) : Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {
    /**
     * The scope, visible flag, composer and changed bits are all ignored.
     */
    override operator fun invoke(scope: AnimatedContentScope, visible: Boolean, composer: Composer, changed: Int) {
        // the animated content draws nothing
    }
}
