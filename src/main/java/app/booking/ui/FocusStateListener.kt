/*
 * Copies each focus change into a shared boolean state.
 */
package app.booking.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusStateListener(
    val focusState: MutableState<Boolean>
) : Function1<FocusState, Unit> {
    override operator fun invoke(it: FocusState) {
        // hasFocus is true when this node or any child holds focus.
        focusState.value = it.hasFocus
    }
}
