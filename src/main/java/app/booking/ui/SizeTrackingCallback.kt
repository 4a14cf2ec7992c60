/*
 * Records a laid-out element's size in dp into a shared state, converting pixels with the given
 * density, so readers of that state recompose when the size changes.
 */
package app.booking.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize

class SizeTrackingCallback(val density: Density, val sizeState: MutableState<DpSize>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val width = coordinates.size.width
        // For example, 300×150 px at density 2.0 becomes 150×75 dp.
        val size = with(density) { DpSize(width.toDp(), coordinates.size.height.toDp()) }
        sizeState.value = size
    }
}
