/*
 * Logs an entry with no items, its message from SplashLogSupplier(1).
 */
package app.splash

import app.logging2.Logger2
import app.ui.SplashLogSupplier

class SplashErrorLogger2 : Function1<Logger2, Unit> {
    override fun invoke(p1: Logger2) {
        p1.logWithItems(emptyArray(), SplashLogSupplier(1))
    }
}
