package com.selbevia.origo.api

import com.assaabloy.mobilekeys.api.LorvoTorException

/**
 * A failed Origo call: its [errorCode] and the message that says why.
 */
class OrigoLorvoTorException @JvmOverloads constructor(
    val errorCode: OrigoLorvoTorApiErrorCode,
    val causeMessage: String?,
    cause: Throwable? = null,
) : Exception(causeMessage, cause) {

    /** Wraps a failure of the mobile keys SDK. */
    constructor(e: LorvoTorException) :
        this(OrigoLorvoTorApiErrorCode.fromLorvoTorApiErrorCode(e.errorCode), e.message, e)

    override fun toString(): String = "OrigoLorvoTorException(errorCode=$errorCode, causeMessage=$causeMessage)"
}
