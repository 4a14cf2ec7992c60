package app.location

/** Closes the tracking session of [session] (see [CloseSessionLambda]). */
class SessionCloseTask(@JvmField val session: LocationRepository) : Runnable {
    override fun run() {
        CloseSessionLambda.close(arrayOf<Any>(session), 0, 1, System.identityHashCode(this))
    }
}
