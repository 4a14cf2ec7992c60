package com.selbevia.origo.statistics

import org.slf4j.Logger

/**
 * Sink of the SDK's usage statistics of one kind (plain or MEL): each logged event is written to [logger]
 * with its type, its text values and its numeric values.
 */
class EventStatistics<E : Any>(private val logger: Logger, private val kind: String) {

    fun logEvent(event: E) {
        when (event) {
            is BaseStatisticsEvent -> logger.info("{} {} {} {}", kind, event.eventType, event.values, event.metrics)
            is BaseMelStatisticsEvent -> logger.info("{} {} {} {}", kind, event.eventType, event.values, event.metrics)
            else -> logger.info("{} {}", kind, event)
        }
    }
}
