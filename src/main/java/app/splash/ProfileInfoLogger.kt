/*
 * Logs an entry with no items, its message from ConnectivityUnknownLog(0).
 */
package app.splash

import app.logging2.Logger2

class ProfileInfoLogger : Function1<Logger2, Unit> {
    override fun invoke(p1: Logger2) {
        p1.logWithItems(emptyArray(), ConnectivityUnknownLog(0))
    }
}
