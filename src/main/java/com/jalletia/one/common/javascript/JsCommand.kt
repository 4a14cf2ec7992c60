/*
 * Holds a command name with an optional guid and id, plus a companion listing four named command
 * strings.
 */
package com.jalletia.one.common.javascript

import androidx.annotation.Keep

@Keep
data class JsCommand(
    val command: String? = null,
    val guid: String? = null,
    val id: Long? = null
) {
    companion object {
        const val COMMAND_VIEW_DETAILS = "viewDetails"
        const val COMMAND_CLOSE_WINDOW = "closeWindow"
        const val COMMAND_GET_ACCESS_TOKEN = "getAccessToken"
        const val COMMAND_BACK = "backToListing"
    }
}
