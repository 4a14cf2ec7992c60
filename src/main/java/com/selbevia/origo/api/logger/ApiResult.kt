package com.selbevia.origo.api.logger

import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The SDK's logger factory (handed out by OrigoLogger): one logger per name, from the app's SLF4J binding.
 */
class ApiResult : ILoggerFactory {
    override fun getLogger(name: String): Logger = LoggerFactory.getLogger(name)
}
