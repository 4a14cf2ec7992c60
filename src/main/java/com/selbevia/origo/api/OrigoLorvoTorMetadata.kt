package com.selbevia.origo.api

/** Helpers for the additional metadata that a mobile key carries. */
object OrigoLorvoTorMetadata {
    /** Upper-case hex of [bytes], two digits a byte; empty for null. */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray?): String =
        bytes?.joinToString("") { String.format("%02X", it.toInt() and 0xff) } ?: ""
}
