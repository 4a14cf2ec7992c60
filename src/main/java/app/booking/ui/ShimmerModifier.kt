/*
 * Returns a modifier that paints a linear gradient sweeping horizontally across the element
 * forever. The element's pixel size is captured after layout by a TaskCallback of kind 0 through
 * onGloballyPositioned into sizeState. Reading sizeState here makes a size change recompose with
 * new animation bounds. Before the first layout the size is zero, so the sweep range is zero.
 */
package app.booking.ui

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

class ShimmerModifier(val startColor: Color, val endColor: Color) : @Composable (Modifier) -> Modifier {

    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        val sizeState = remember { mutableStateOf(IntSize(0, 0)) }
        val transition = rememberInfiniteTransition()
        // The gradient sweeps from two widths left of the element to two widths right of it
        val translate = transition.animateFloat(
            initialValue = -2f * sizeState.value.width,
            targetValue = 2f * sizeState.value.width,
            animationSpec = infiniteRepeatable(tween(1000)),
        )
        // Putting startColor on both ends gives a single endColor band in the middle of the
        // gradient.
        val colors = listOf(startColor, endColor, startColor)
        val start = Offset(translate.value, 0.0f)
        // The end point lies one width to the right and one full height down, so the band runs
        // diagonally.
        val end = Offset(
            translate.value + sizeState.value.width,
            sizeState.value.height.toFloat()
        )
        val shimmered = modifier.background(Brush.linearGradient(colors, start, end))
        @Suppress("UNCHECKED_CAST")
        val onPositioned = remember { TaskCallback(sizeState, 0) } as (LayoutCoordinates) -> Unit
        return shimmered.onGloballyPositioned(onPositioned)
    }
}
