package app.splash

import app.logging2.Logger2
import app.authfilter.ProfileLogMessage
import com.jalletia.common.model.Resource
import java.lang.reflect.Constructor

/**
 * kind 0 logs the profile resource and returns Unit; any other kind passes the throwable to
 * the given constructor, which takes the message and the cause.
 */
class ResourceErrorLambda(private val side_effect: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (p1 as Logger2).logWithItems(arrayOf<Any?>(), elements_generator = ProfileLogMessage((side_effect as Resource<*>), 1))
                return Unit
            }
            else -> return (side_effect as Constructor<*>).newInstance((p1 as Throwable).message, p1) as Throwable
        }
    }
}
