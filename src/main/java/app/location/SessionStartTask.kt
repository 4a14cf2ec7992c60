package app.location

/** Starts the tracking session of [session] (see [StartSessionLambda]). */
class SessionStartTask(@JvmField val session: LocationRepository) : Runnable {
    override fun run() {
        StartSessionLambda.start(1, 1, System.identityHashCode(this), arrayOf<Any>(session))
    }
}
