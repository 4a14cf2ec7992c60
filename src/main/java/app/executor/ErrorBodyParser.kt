/*
 * Turns an HTTP error body into a message for the user.
 */
package app.executor

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.ResponseBody

object ErrorBodyParser {
    /** Joins the trimmed values of a JSON error body, one per line. */
    @JvmStatic
    fun parseErrorBody(responseCode: Int, body: ResponseBody): String {
        // OkHttp's string() reads the whole body, which can be read only once.
        val errorBody = body.string()
        return try {
            val gson = Gson()
            val jsonObject = gson.fromJson(errorBody, JsonObject::class.java)
            val entrySet = jsonObject.entrySet()
            val messageBuilder = StringBuilder()
            // Each value must be a JSON primitive; e.g. {"a":" x ","b":"y"} gives "x\ny". A
            // non-JSON or empty body, or an object value, throws and yields the fallback with the
            // code.
            for ((_, value) in entrySet) {
                messageBuilder.append(value.asString.trim()).append("\n")
            }
            messageBuilder.toString().trim()
        } catch (e: Exception) {
            "Unexpected error occurred. Please try again later. ($responseCode)"
        }
    }
}
