/*
 * Implements the content-lambda function type for AnimatedContent over a Boolean target (scope,
 * target, composer, change flags) as a class holding a Color State in visibleState.
 */
package app.booking.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class BookingAnimatedContent(@JvmField val visibleState: State<Color>) :
    (AnimatedContentScope, Boolean, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope, targetState: Boolean, composer: Composer, changed: Int
    ) {
        // Emits no content for any target state.
    }
}
