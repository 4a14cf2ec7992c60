/*
 * Wraps a LocationRepository as a no-argument function whose call returns a SessionStartTask for
 * it, routing every step through the static start and its integer selector.
 */
package app.location

class StartSessionLambda(session: LocationRepository) : () -> Any? {
    @JvmField
    val session: LocationRepository

    init {
        this.session = session
    }

    /**
     * 1103133456 + -1103133456 is 0, so the else branch re-enters start with selector 1.
     */
    override fun invoke(): Any? =
        start(1103133456, -1103133456, System.identityHashCode(this), arrayOf<Any>(this))

    companion object {
        // The selector reduces to first + second; hash does not change it.
        @JvmStatic
        fun start(first: Int, second: Int, hash: Int, args: Array<Any>): Runnable? {
            val notSecond = second.inv()
            val notHash = hash.inv()
            val selector = ((first or notHash).inv() or (notSecond or hash).inv()) * 959 +
                    (notSecond * -959 + (((notSecond or notHash).inv() or (first or hash).inv()) * 959 +
                            (second * -1917 + first * 960)))
            return when (selector) {
                // Selector 1 builds the task from the lambda's repository.
                1 -> {
                    val lambda = args[0] as StartSessionLambda
                    SessionStartTask(lambda.session)
                }

                2 -> {
                    // args[0] must be the repository here; tracking starts before state is
                    // cleared, and null is returned.
                    val repository = args[0] as LocationRepository
                    LocationRepository.startTracking(repository)
                    LocationRepository.clearState(repository)
                    null
                }

                else -> {
                    val lambda = args[0] as StartSessionLambda
                    // 1880550617 + -1880550616 is 1, so this re-entry always builds a
                    // SessionStartTask.
                    start(1880550617, -1880550616, System.identityHashCode(lambda), arrayOf<Any>(lambda))
                }
            }
        }
    }
}
