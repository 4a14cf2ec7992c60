package app.splash

import app.logging2.Logger2
import app.ui.DebugInfoSupplier
import com.jalletia.one.view.activity.SplashActivity

/**
 * kind 0 logs debug info for the splash activity and returns Unit; any other kind passes the
 * throwable to the given copier; a copier that throws gives null.
 */
class SplashLogLambda(private val side_effect: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (p1 as Logger2).logWithItems(arrayOf<Any?>(), elements_generator = DebugInfoSupplier((side_effect as SplashActivity), 1))
                return Unit
            }
            else -> return runCatching { (side_effect as (Throwable) -> Throwable)(p1 as Throwable) }.getOrNull()
        }
    }
}
