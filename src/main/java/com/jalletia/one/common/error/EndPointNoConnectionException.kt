/*
 * EndPointCallException for a failed connection: it has no message or error code, only the given
 * cause.
 */
package com.jalletia.one.common.error

class EndPointNoConnectionException(
    private val noConnectionCause: Throwable?
) : EndPointCallException(cause = noConnectionCause) {

    override val cause: Throwable?
        get() = noConnectionCause
}
