package com.selbevia.origo.network.apiendpoint

/**
 * A provisioning request to the Origo server: a JSON body sent with the given headers. The second constructor is
 * the environment's own provisioning endpoint, whose path is one of the hidden literals (empty in this tree).
 */
class ProvisionRequest(
    path: String,
    method: OrigoApiEndpoint.HttpMethod,
    body: String,
    headers: List<Pair<String, String>>
) : OrigoApiEndpoint(path, method, body, CONTENT_TYPE, headers) {

    constructor(headers: List<Pair<String, String>>, body: String) :
        this("", OrigoApiEndpoint.HttpMethod.POST, body, headers)

    companion object {
        const val CONTENT_TYPE = "application/json; charset=utf-8"

        // Counters and mask of the string-hiding code of the callers (plain fields).
        @JvmField
        var flowCounter = 0
        @JvmField
        var flowSeed = 1
        @JvmField
        var decodeMask = 0L

        /**
         * String-hiding helper of the callers: writes the member name selected by the three values to `out[0]`.
         * The hidden names are empty in this tree, so that is the empty string; nothing is decoded.
         */
        @JvmStatic
        fun decodeName(first: Byte, second: Byte, third: Byte, out: Array<Any?>) {
            out[0] = ""
        }
    }
}
