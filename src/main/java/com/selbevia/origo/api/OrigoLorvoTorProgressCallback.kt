package com.selbevia.origo.api

/** An Origo transaction callback that is also told of each step of the transaction. */
interface OrigoLorvoTorProgressCallback : OrigoLorvoTorCallback {
    fun handleLorvoTorTransactionProgress(event: ProgressEventWrapper?)
}
