package app.splash

import app.logging2.Logger2

/**
 * Writes a splash log entry for the given [value].
 */
class ShowInfoLongCallback(
    @JvmField val value: Long,
) : Function1<Any?, Unit> {
    /**
     * The argument must be a Logger2.
     */
    override fun invoke(p1: Any?) {
        (p1 as Logger2).logWithItems(emptyArray(), SplashLongLogMessage(value))
    }
}
