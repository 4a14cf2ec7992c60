package app.booking.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset

/**
 * Enter and exit both combine a fade with a slide that has its own offset and spec: the new
 * content slides in from below its height, the old one slides out below.
 */
class ContentTransitionSpec : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<*>): ContentTransform {
        // The slide spec is built the same way for enter and exit, so both directions share
        // timing.
        val enterTransition = fadeIn() +
            slideIn(spring(visibilityThreshold = IntOffset.VisibilityThreshold)) { IntOffset(0, it.height) }
        val exitTransition = fadeOut() +
            slideOut(spring(visibilityThreshold = IntOffset.VisibilityThreshold)) { IntOffset(0, it.height) }
        return enterTransition togetherWith exitTransition
    }
}
