package com.assaabloy.mobilekeys.api.internal.crypto

/** Formats the file logger's file-name dates and its log lines. */
interface Formatter {
    fun formatTime(time: Long): String

    fun formatLine(time: Long, logLevel: String?, threadId: String?, message: String?): String
}
