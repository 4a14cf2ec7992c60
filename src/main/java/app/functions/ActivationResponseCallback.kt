/*
 * Retrofit callback for the activation request. A reply with a success status blanks two stored
 * session values and logs a debug message. An error status or a failed call only logs an error
 * through LazyResourceHolder's logger.
 */
package app.functions

import android.content.Context
import app.ui.ClearLogAction
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import security.keystore.SecurePrefs

class ActivationResponseCallback(val context: Context) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        LazyResourceHolder.lazyValue.error(t, AccountSwitchMessage(0))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // Only 2xx codes pass this check. Other status codes take the else branch, while network
        // errors reach onFailure instead.
        if (response.isSuccessful) {
            // Clear the stored access time and type
            SecurePrefs.putString(context, "SessionStore.ACCESS_TIME", "")
            SecurePrefs.putString(context, "SessionStore.ACCESS_TYPE", "")
            LazyResourceHolder.lazyValue.debug(ClearLogAction(2))
        } else {
            LazyResourceHolder.lazyValue.error(LogErrorMessage(0))
        }
    }
}
