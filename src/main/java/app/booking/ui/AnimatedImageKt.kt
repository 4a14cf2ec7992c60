/*
 * Provides two image composables. One loops an animated vector by flipping a boolean state once
 * per animation length and swapping between two painters built with opposite targets. The other
 * loads an image asynchronously, shows the same placeholder while loading and on failure, and logs
 * failures through the shared logger below.
 */
package app.booking.ui

import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import mu.KLogger
import mu.KotlinLogging
import kotlinx.coroutines.delay

/**
 * File-level logger used by FacilityIcon's onError callback.
 */
val defaultStore: KLogger = KotlinLogging.logger {}

@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
fun AnimatedVectorImage(
    animatedImageVector: AnimatedImageVector,
    playing: Boolean,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
) {
    var atEnd by remember { mutableStateOf(false) }
    val painter = rememberAnimatedVectorPainter(animatedImageVector, atEnd)
    val alternatePainter = rememberAnimatedVectorPainter(animatedImageVector, !atEnd)
    // Keyed on playing, so the effect restarts whenever playing changes. When playing becomes
    // false, the old loop is cancelled and the new launch skips the loop, leaving atEnd where it
    // was. For example, with a totalDuration of 500 ms, atEnd flips every 500 ms.
    LaunchedEffect(playing) {
        while (playing) {
            atEnd = !atEnd
            delay(animatedImageVector.totalDuration.toLong())
        }
    }
    // Always shows the painter heading to its end state, so each toggle restarts the animation
    Image(
        painter = if (!atEnd) alternatePainter else painter,
        contentDescription = null,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
    )
}

@Composable
fun FacilityIcon(
    model: Any?,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: Painter?,
) {
    // The placeholder doubles as the error image, so a failed load looks the same as a pending
    // one. The log message is a lambda, so the string is built only when debug logging is enabled.
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        onError = { defaultStore.debug { "Failed to load $model" } },
        contentScale = contentScale,
    )
}
