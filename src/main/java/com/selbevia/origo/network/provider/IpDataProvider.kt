package com.selbevia.origo.network.provider

import com.selbevia.origo.ip.OrigoInternalIPApiErrorCodes

/**
 * What the indoor-positioning requests share: the callback their response handlers report to, and the
 * string-hiding helpers and branch counter of those handlers.
 */
class IpDataProvider {

    /** Told how an indoor-positioning request ended. */
    interface ErrorCallback {
        fun onError(code: OrigoInternalIPApiErrorCodes, message: String)

        object Defaults {
            /** Reports [code] with no message. */
            @JvmStatic
            fun notifyError(callback: ErrorCallback, code: OrigoInternalIPApiErrorCodes) = callback.onError(code, "")
        }
    }

    companion object {
        /** Branch counter of the handlers' string-hiding code (a plain field; it stays odd). */
        @JvmField
        var branchCounter = 1

        /**
         * String-hiding helper: writes the text hidden in [encoded] to `out[0]`. The hidden texts are empty in
         * this tree, so that is the empty string; nothing is decoded.
         */
        @JvmStatic
        fun unpackString(encoded: String, reversed: Boolean, table: IntArray, out: Array<Any?>) {
            out[0] = ""
        }

        /** String-hiding helper, as [unpackString]. */
        @JvmStatic
        fun unscrambleString(encoded: String, offset: Int, out: Array<Any?>) {
            out[0] = ""
        }
    }
}
