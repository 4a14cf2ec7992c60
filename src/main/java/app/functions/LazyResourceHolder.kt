package app.functions

import app.ui.InitViewLogSupplier
import logging.EventChannel
import logging.LazyFactory

/**
 * ActivationResponseCallback sends both its success and failure reports on this channel.
 */
object LazyResourceHolder {
    @JvmField
    val lazyValue: EventChannel = LazyFactory.create(InitViewLogSupplier(1))

}
