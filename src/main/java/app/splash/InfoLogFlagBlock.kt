/*
 * Logs a FlagLogMessage with the stored flag and no items.
 */
package app.splash

import app.logging2.Logger2

class InfoLogFlagBlock(val flag: Boolean) : (Logger2) -> Unit {
    override fun invoke(scope: Logger2) {
        scope.logWithItems(emptyArray(), FlagLogMessage(flag))
    }
}
