/*
 * Logs a fixed splash entry built by SplashStaticLog kind 0 through the Logger2 passed in.
 */
package app.splash

import app.logging2.Logger2

class SplashInfoLogger : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val logger = arg as Logger2
        logger.logWithItems(
            items = arrayOf(),
            elements_generator = SplashStaticLog(0)
        )
    }
}
