/*
 * Logs a fixed message with no items to the given logger.
 */
package app.login2

import app.logging2.Logger2

class InfoSheetInitializer : (Logger2) -> Unit {
    override fun invoke(cachedLogger: Logger2) {
        cachedLogger.logWithItems(emptyArray(), app.ui.SignUpLogSupplier(4))
    }
}
