/*
 * Logs an entry with no items, its message from UpdateStatusLogMessage at the constructor's level.
 */
package app.splash

import app.logging2.Logger2

class SplashInfoLogger2(
    private val level: Int,
) : Function1<Logger2, Unit> {
    override fun invoke(p1: Logger2) {
        p1.logWithItems(emptyArray(), UpdateStatusLogMessage(level))
    }
}
