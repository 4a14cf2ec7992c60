/*
 * A function object matching an AnimatedContent content lambda whose body is empty.
 */
package app.booking.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class ContentAnimationNoop(
    val sizeState: State<Color>
) : Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {
    /**
     * None of the four arguments is read.
     */
    override operator fun invoke(scope: AnimatedContentScope, visible: Boolean, composer: Composer, changed: Int) {
        // the animated content draws nothing
    }
}
