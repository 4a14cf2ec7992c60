/*
 * Builds an AnimatedContent transition in which the new content fades in while sliding vertically,
 * and the old content fades out while sliding, both using the library's default offsets.
 */
package app.booking.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

class ContentSlideTransitionSpec : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    /**
     * The scope is unused, so forward and backward changes animate identically.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform {
        val enter = fadeIn() + slideInVertically()
        val exit = fadeOut() + slideOutVertically()
        return enter togetherWith exit
    }
}
