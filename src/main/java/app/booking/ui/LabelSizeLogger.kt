package app.booking.ui

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

class LabelSizeLogger(
    val labelSizeState: MutableState<q1.k_2>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Reads the label size once when the coroutine runs and does not observe later changes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // reads the shared padding value; the result is not used
        fieldPadding
        val labelSize = labelSizeState.value
        println("labelSize = $labelSize")
    }
}
