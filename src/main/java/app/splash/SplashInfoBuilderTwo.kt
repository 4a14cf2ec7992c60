/*
 * Logs an entry with no items, its message from ActionFactory(0).
 */
package app.splash

import app.logging2.Logger2

class SplashInfoBuilderTwo : Function1<Logger2, Unit> {
    override fun invoke(p1: Logger2) {
        p1.logWithItems(emptyArray(), ActionFactory(0))
    }
}
