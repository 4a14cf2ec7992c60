package com.selbevia.origo.analytics.data.sds.common

/** A secured-storage failure: its [errorCode] and the message of its cause. */
class MelLorvoTorException(
    val errorCode: MelSecuredStorageErrorCode,
    val causeMessage: String?,
) : Exception("$errorCode: $causeMessage")
