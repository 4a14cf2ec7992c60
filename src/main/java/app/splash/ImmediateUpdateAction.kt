/*
 * Logs a fixed SplashLogFunction element through the Logger2 argument.
 */
package app.splash

import app.logging2.Logger2

class ImmediateUpdateAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as Logger2).logWithItems(arrayOf<Any?>(), elements_generator = SplashLogFunction(0))
    }
}
