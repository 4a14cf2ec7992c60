package app.booking.ui

import androidx.compose.runtime.w1_2
import x2.l0_2

/**
 * What first and second must be depends on mode; mode 0 casts them and throws ClassCastException
 * on other types.
 */
class DispatchLambda(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?
) : () -> Any {

    override operator fun invoke(): Any {
        return when (mode) {
            0 -> {
                val newState = first as l0_2
                val state = second as w1_2<l0_2>
                // Skip the update only when both the selection and the composition are unchanged
                val shouldDispatch =
                    if (r2.d0_2.a(newState.b, state.value.b)) {
                        newState.c != state.value.c
                    } else {
                        true
                    }
                if (shouldDispatch) {
                    state.value = newState
                }
                Unit
            }
            else -> "el: $first => $second"
        }
    }
}
