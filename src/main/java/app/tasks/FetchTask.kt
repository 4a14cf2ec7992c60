/*
 * Declares a suspending fetch whose result type is left open as Any?.
 */
package app.tasks

import app.log.BaseApi

interface FetchTask : BaseApi {
    suspend fun fetch(): Any?
}
