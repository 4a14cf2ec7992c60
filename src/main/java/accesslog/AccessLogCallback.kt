package accesslog

import android.content.Context
import com.google.gson.JsonElement
import mu.KotlinLogging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import security.keystore.SecurePrefs

/**
 * Result of posting the mobile access usage: once the stream has taken the event, the stored
 * access time and type are cleared, so the same opening is not sent again.
 */
class AccessLogCallback(private val context: Context) : Callback<JsonElement> {

    private val logger = KotlinLogging.logger {}

    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
        logger.debug { "Access log sent: code = ${response.code()}" }
        if (response.isSuccessful) {
            SecurePrefs.putString(context, "SessionStore.ACCESS_TIME", "")
            SecurePrefs.putString(context, "SessionStore.ACCESS_TYPE", "")
        }
    }

    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        logger.error(t) { "Access log not sent" }
    }
}
