/*
 * Logs a StartUpdateLogMessage with the stored code and no items.
 */
package app.splash

import app.logging2.Logger2

class InfoLogBlock(val code: Int) : (Logger2) -> Unit {
    override fun invoke(scope: Logger2) {
        scope.logWithItems(emptyArray(), StartUpdateLogMessage(code))
    }
}
