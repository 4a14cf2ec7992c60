/*
 * Logs an entry with no items, its message from BiometricLogMessage(1).
 */
package app.splash

import app.authfilter.BiometricLogMessage
import app.logging2.Logger2

class SplashInfoBuilder : Function1<Logger2, Unit> {
    override fun invoke(p1: Logger2) {
        p1.logWithItems(emptyArray(), BiometricLogMessage(1))
    }
}
