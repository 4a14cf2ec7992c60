/*
 * Callback that dispatches on kind. Kind 0 stores a layout's pixel size into an IntSize state, as
 * ShimmerModifier uses it. Any other kind cancels a Play services CancellationTokenSource and
 * ignores its argument.
 */
package app.booking.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import com.google.android.gms.tasks.CancellationTokenSource

class TaskCallback(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Both branches return Unit. A target or value of the wrong type for the kind throws a
        // ClassCastException.
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<IntSize>).value = (value as LayoutCoordinates).size
                Unit
            }
            else -> {
                (target as CancellationTokenSource).cancel()
                Unit
            }
        }
    }
}
