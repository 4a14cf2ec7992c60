/*
 * Logs an error entry through the Logger2 passed in, with no items and a fixed LogErrorAction
 * supplier.
 */
package app.splash

import app.logging2.LogErrorAction
import app.logging2.Logger2

class SplashErrorLogger : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val logger = arg as Logger2
        logger.logWithItems(
            items = arrayOf(),
            elements_generator = LogErrorAction(1)
        )
    }
}
