package app.functions

import app.ui.DefaultActionSupplier
import logging.EventChannel
import logging.LazyFactory

object LazyRepositoryHolder {
    @JvmField
    val lazyValue: EventChannel = LazyFactory.create(DefaultActionSupplier())

}
