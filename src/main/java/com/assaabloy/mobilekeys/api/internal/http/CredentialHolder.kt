package com.assaabloy.mobilekeys.api.internal.http

/** Sends the SDK's requests to its servers and hands back each answer as a [RequestResult]. */
interface CredentialHolder {
    @Throws(StorageException::class)
    fun send(
        url: String,
        contentType: String,
        body: String?,
        method: CredentialType,
        authorization: String?,
        headers: Map<String, String> = emptyMap()
    ): RequestResult

    @Throws(StorageException::class)
    fun sendBody(url: String, body: String?, method: CredentialType, authorization: String?): RequestResult

    @Throws(StorageException::class)
    fun prepareSend(url: String, method: CredentialType): () -> RequestResult

    @Throws(StorageException::class)
    fun sendWithHeaders(url: String, method: CredentialType, authorization: String?, headers: Map<String, String>): RequestResult

    /** The kind of request, with the HTTP method it is sent with. */
    enum class CredentialType(val verb: String) {
        GET("GET"),
        DEFAULT("GET"),
        UPDATE("PUT")
    }
}
