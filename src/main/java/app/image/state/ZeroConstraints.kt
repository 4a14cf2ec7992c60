package app.image.state

import layout.ConstraintsFactory

/**
 * Packed constraints with every bound set to zero.
 */
internal object ZeroConstraints {
    /**
     * Shared zero so all four bounds stay identical; the constraints are packed into one Long.
     */
    internal val zeroInt: Int = 0
    internal val zeroConstraints: Long = ConstraintsFactory.constraintsOf(
        zeroInt,
        zeroInt,
        zeroInt,
        zeroInt,
    )
}
