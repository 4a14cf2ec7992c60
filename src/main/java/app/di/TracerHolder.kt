package app.di

import mu.KLogger
import mu.KotlinLogging

object TracerHolder {
    val tracer: KLogger = KotlinLogging.logger {}
}
