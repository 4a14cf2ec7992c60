/*
 * Logs a boolean flag through the Logger2 passed as the argument.
 */
package app.splash

import app.logging2.Logger2

class BooleanInfoLambda(private val enabled: Boolean) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as Logger2).logWithItems(arrayOf<Any?>(), elements_generator = BooleanLogFunction(enabled, 0))
    }
}
