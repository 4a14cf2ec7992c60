package app.splash

import app.logging2.Logger2
import java.lang.reflect.Constructor

/**
 * kind 0 logs the network data list; any other kind wraps the throwable through
 * the given constructor, which takes the cause.
 */
class ConstructorExceptionLambda(private val side_effect: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (p1 as Logger2).logWithItems(arrayOf<Any?>(), elements_generator = NetworkDataLog((side_effect as List<*>), 0))
                return Unit
            }
            else -> return (side_effect as Constructor<*>).newInstance(p1 as Throwable) as Throwable
        }
    }
}
