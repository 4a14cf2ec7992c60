/*
 * Builds a Boolean-keyed content transition that cross-fades the old and new content together,
 * each fade lasting 2000 milliseconds.
 */
package app.profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

class ContentTransformSpec : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Boolean>): ContentTransform {
        // The scope is never read, so switching from true to false fades exactly like switching
        // from false to true.
        return fadeIn(
            tween<Float>(
                2_000
            )
        ) togetherWith fadeOut(
            tween<Float>(
                2_000
            )
        )
    }
}
