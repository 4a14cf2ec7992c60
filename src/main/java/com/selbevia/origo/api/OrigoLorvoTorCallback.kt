package com.selbevia.origo.api

/** Told when an Origo transaction has completed or failed. */
interface OrigoLorvoTorCallback {
    fun handleLorvoTorTransactionCompleted()

    fun handleLorvoTorTransactionFailed(e: OrigoLorvoTorException?)
}
