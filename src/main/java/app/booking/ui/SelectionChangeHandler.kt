package app.booking.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize

class SelectionChangeHandler(
    val density: Density,
    val selectionState: MutableState<DpSize>
) : Function1<LayoutCoordinates, Unit> {
    override operator fun invoke(it: LayoutCoordinates) {
        // The measured size in pixels, width and height each converted to dp.
        val size = it.size
        selectionState.value = with(density) { DpSize(size.width.toDp(), size.height.toDp()) }
    }
}
