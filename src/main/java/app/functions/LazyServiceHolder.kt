package app.functions

import logging.EventChannel
import logging.LazyFactory

/**
 * Kotlin creates the object on first access, so the channel is built once.
 */
object LazyServiceHolder {
    @JvmField
    val lazyValue: EventChannel = LazyFactory.create(ResetAfterMessage(0))

}
