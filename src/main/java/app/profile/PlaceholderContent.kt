/*
 * Produces the body for Boolean-keyed animated content, both states at one placeholder size: true
 * draws the given painter tinted by colorState's current color with additive blending, and false
 * draws a box with a shimmer effect built from the theme's primary color at half and full alpha.
 */
package app.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

import app.booking.ui.shimmerEffect

/**
 * The parameter named modifier is the painter drawn in the true branch.
 */
fun PlaceholderContent(modifier: Painter, colorState: State<Color>): @Composable AnimatedContentScope.(Boolean) -> Unit = { isPreview ->
    if(isPreview) Image(modifier = Modifier.size(ProvisioningData2.placeholderSize), painter = modifier, contentDescription = null, colorFilter = ColorFilter.tint(colorState.value,
        BlendMode.Plus), )
    else
        Box(
            modifier = Modifier.size(ProvisioningData2.placeholderSize)
                .shimmerEffect(
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
                    MaterialTheme.colorScheme.primary))
}
