package app.booking.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith

/**
 * Enter pairs the fade-in with a scale-in; exit pairs the fade-out with a scale-out.
 */
class FadeTransitionSpec : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform {
        val enter = fadeIn() + scaleIn()
        val exit = fadeOut() + scaleOut()
        return enter togetherWith exit
    }
}
