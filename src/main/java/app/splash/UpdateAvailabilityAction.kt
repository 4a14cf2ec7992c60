/*
 * Logs a pending-update message for the stored update type through the Logger2 passed as argument.
 */
package app.splash

import app.logging2.Logger2

class UpdateAvailabilityAction(private val updateType: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as Logger2).logWithItems(
            arrayOf<Any?>(),
            elements_generator = PendingUpdateLogMessage(
                updateType
            )
        )
    }
}
