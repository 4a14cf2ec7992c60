package app.functions

import app.ui.EventChannel
import app.ui.LazyFactory

/**
 * A single process-wide bus, created once when this object is first used.
 */
object BusHolder {
    val bus: EventChannel = LazyFactory.create(RangeStartTask(0))
}
