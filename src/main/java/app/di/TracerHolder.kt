package app.di

import app.util.EventChannel
import app.util.LazyFactory

object TracerHolder {
    val tracer: EventChannel = LazyFactory.create {}
}
