/*
 * Kind 0 logs a fixed splash element and returns Unit; any other kind returns the argument's time
 * when it is a TimeSlotInfo, else null.
 */
package app.splash

import app.logging2.Logger2
import app.ui.SplashLogSupplier
import com.jalletia.one.galderix.model.TimeSlotInfo

class TimeSlotLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (p1 as Logger2).logWithItems(arrayOf<Any?>(), elements_generator = SplashLogSupplier(1))
                return Unit
            }
            else -> {
                return (p1 as? TimeSlotInfo)?.time
            }
        }
    }
}
