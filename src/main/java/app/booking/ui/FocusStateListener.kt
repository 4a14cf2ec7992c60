package app.booking.ui

import androidx.compose.runtime.MutableState

class FocusStateListener(
    val focusState: MutableState<Boolean>
) : Function1<p1.f0_2, Unit> {
    /**
     * Mirrors only hasFocus into the state, so every focus event overwrites the previous value.
     */
    override operator fun invoke(it: p1.f0_2) {
        focusState.value = it.hasFocus
    }
}
