package com.selbevia.origo.network.apiendpoint

import com.selbevia.origo.network.provider.OrigoDataProvider

/** A request to the Origo server that carries no body, sent with the SDK's headers (see [OrigoDataProvider.getHeaderList]). */
class ApiRequest(path: String, method: OrigoApiEndpoint.HttpMethod) : OrigoApiEndpoint(path, method, OrigoDataProvider.getHeaderList()) {

    companion object {
        // Counters and key of the string-hiding code of the callers (plain fields).
        @JvmField
        var flowCounter = 0

        @JvmField
        var flowSeed = 1

        @JvmField
        var decodeKey = 0

        /**
         * String-hiding helper of the callers: writes the member name selected by the three values to `out[0]`.
         * The hidden names are empty in this tree, so that is the empty string; nothing is decoded.
         */
        @JvmStatic
        fun decodeString(first: Int, second: Int, third: Int, out: Array<Any?>) {
            out[0] = ""
        }
    }
}
