/*
 * Logs a fixed message element through the Logger2 passed as argument.
 */
package app.splash

import app.logging2.Logger2
import app.logging2.LogMessage

class FlexibleUpdateAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as Logger2).logWithItems(arrayOf<Any?>(), elements_generator = LogMessage(1))
    }
}
