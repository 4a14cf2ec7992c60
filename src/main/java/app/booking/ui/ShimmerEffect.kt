package app.booking.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color

/**
 * Paints a band of [endColor] sweeping across [startColor] over the element, to show that its
 * content is still loading (see [ShimmerModifier]).
 */
fun Modifier.shimmerEffect(startColor: Color, endColor: Color): Modifier =
    composed { ShimmerModifier(startColor, endColor)(this) }
