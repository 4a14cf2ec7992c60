package app.config

import app.auth.AuthLogAction
import oi.EventChannel
import oi.LazyFactory

object ConfigHolder {
    /**
     * Created once when ConfigHolder is first loaded and shared by every caller.
     */
    val sharedInstance: EventChannel = LazyFactory.create(AuthLogAction(2))
}
