package easing

/** An easing function: maps animation progress in [0, 1] to eased progress. */
fun interface DefaultKeys {
    fun interpolate(input: Float): Float
}
