/*
 * Unchecked exception with an optional message, an integer error code and a cause.
 */
package com.jalletia.one.common.error

open class EndPointCallException(
    override val message: String? = null,
    val errorCode: Int? = null,
    override val cause: Throwable? = null
) : RuntimeException(message, cause)
