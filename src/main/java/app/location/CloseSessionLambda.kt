/*
 * Wraps a LocationRepository as a no-argument function whose call returns a SessionCloseTask for
 * it, routing every step through the static close and its integer selector.
 */
package app.location

class CloseSessionLambda(session: LocationRepository) : () -> Any? {
    @JvmField
    val session: LocationRepository

    init {
        this.session = session
    }

    /**
     * -1964837143 + 1964837145 is 2, which re-enters close with selector 0 and reaches the else
     * branch.
     */
    override fun invoke(): Any? =
        close(arrayOf<Any>(this), -1964837143, 1964837145, System.identityHashCode(this))

    companion object {
        // The selector reduces to first + second; hash does not change it.
        @JvmStatic
        fun close(args: Array<Any>, first: Int, second: Int, hash: Int): Any? {
            val notSecond = second.inv()
            val mask = (notSecond or first or hash).inv()
            val selector = (first or (notSecond or hash.inv())).inv() * 476 +
                    (mask * 952 + (((first.inv() or second).inv() or mask) * -476 + (second * -475 + first * 477)))
            return when (selector) {
                // Here args[0] must be the repository, not the lambda; tracking stops before state
                // is cleared, and null is returned.
                1 -> {
                    val repository = args[0] as LocationRepository
                    LocationRepository.stopTracking(repository)
                    LocationRepository.clearState(repository)
                    null
                }

                2 -> {
                    val lambda = args[0] as CloseSessionLambda
                    // Sum 0 always selects the else branch; the cast fails unless SessionCloseTask
                    // is a Runnable.
                    close(arrayOf<Any>(lambda), -726543546, 726543546, System.identityHashCode(lambda)) as Runnable
                }

                else -> {
                    val lambda = args[0] as CloseSessionLambda
                    SessionCloseTask(lambda.session)
                }
            }
        }
    }
}
