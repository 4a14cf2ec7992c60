package app.booking.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size

import kotlinx.coroutines.CoroutineScope

class LabelSizeLogger(
    val labelSizeState: MutableState<Size>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Reads the label size once when the coroutine runs and does not observe later changes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // reads the shared padding value; the result is not used
        AlertDialogDefaults.paddings
        val labelSize = labelSizeState.value
        println("labelSize = $labelSize")
    }
}
