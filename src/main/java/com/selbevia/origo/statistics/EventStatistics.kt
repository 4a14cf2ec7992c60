package com.selbevia.origo.statistics

import org.slf4j.Logger

/**
 * Sink of the SDK's usage statistics of one kind (plain or MEL): each logged event is written to [logger]
 * with its type, its text values and its numeric values.
 */
class EventStatistics<E : Any>(@JvmField val logger: Logger, private val kind: String) {

    fun logEvent(event: E) {
        when (event) {
            is BaseStatisticsEvent -> logger.info("{} {} {} {}", kind, event.eventType, event.values, event.metrics)
            is BaseMelStatisticsEvent -> logger.info("{} {} {} {}", kind, event.eventType, event.values, event.metrics)
            else -> logger.info("{} {}", kind, event)
        }
    }

    companion object {
        // Counters of the string-hiding code of the callers, among them the error reporter's (plain fields).
        @JvmField
        var flowCounter = 0

        @JvmField
        var flowSeed = 0

        @JvmField
        var errorEventCounter = 1

        /**
         * String-hiding helper of the callers: writes the literal that [data] and [offset] select to `out[0]`.
         * The hidden literals are not decoded here, so that is the empty string.
         */
        @JvmStatic
        fun decodeString(data: IntArray, offset: Int, out: Array<Any?>) {
            out[0] = ""
        }
    }
}
