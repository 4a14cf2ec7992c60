package app.splash

import app.logging2.Logger2
import messages.FixedLogMessage

/**
 * Writes a fixed splash log entry.
 */
class ShowInfoCallback : Function1<Any?, Unit> {
    /**
     * The argument must be a Logger2; the message is fixed.
     */
    override fun invoke(p1: Any?) {
        (p1 as Logger2).logWithItems(emptyArray(), FixedLogMessage(1))
    }
}
