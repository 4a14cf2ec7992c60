package app.image.state

import androidx.compose.ui.unit.Constraints

/**
 * Packed constraints with every bound set to zero.
 */
internal object ZeroConstraints {
    /**
     * Shared zero so all four bounds stay identical; the constraints are packed into one Long inside [Constraints].
     */
    internal val zeroInt: Int = 0
    internal val zeroConstraints: Constraints = Constraints(
        zeroInt,
        zeroInt,
        zeroInt,
        zeroInt,
    )
}
