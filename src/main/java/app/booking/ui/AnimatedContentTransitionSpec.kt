/*
 * Builds the transform AnimatedContent uses when its target changes: new content fades and scales
 * in while old content fades and scales out. The scope argument is not read.
 */
package app.booking.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith

internal class AnimatedContentTransitionSpec : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform {
        val enter = fadeIn() + scaleIn()
        val exit = fadeOut() + scaleOut()
        // togetherWith runs enter and exit at the same time.
        return enter togetherWith exit
    }
}
