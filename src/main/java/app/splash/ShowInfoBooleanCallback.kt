package app.splash

import app.logging2.Logger2

/**
 * Writes a splash log entry for the given [enabled] flag.
 */
class ShowInfoBooleanCallback(
    @JvmField val enabled: Boolean,
) : Function1<Any?, Unit> {
    /**
     * The argument must be a Logger2.
     */
    override fun invoke(p1: Any?) {
        (p1 as Logger2).logWithItems(emptyArray(), SplashBooleanLogMessage(enabled))
    }
}
