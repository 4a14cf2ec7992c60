package app.ui

import logging.Logger
import logging.LoggerFactory

/**
 * Holds one shared logger for scanning-related code.
 */
object ChannelHolder {
    @JvmField
    val logger: Logger = LoggerFactory.create(ScanningLogAction(0))
}
