package app.functions

import android.content.Context
import app.ui.ClearLogAction
import com.google.gson.JsonObject
import network.ApiCall
import network.ApiCallback
import retrofit2.Response
import security.keystore.SecurePrefs

class ActivationResponseCallback(val context: Context) : ApiCallback<JsonObject> {
    override fun onFailure(call: ApiCall<JsonObject>, t: Throwable) {
        // The throwable is reported together with AccountSwitchMessage.
        LazyResourceHolder.lazyValue.sendError(t, AccountSwitchMessage(0))
    }

    override fun onResponse(call: ApiCall<JsonObject>, response: Response<JsonObject>) {
        // The stored access keys are cleared only on this branch. The other branch just sends
        // LogErrorMessage.
        if (response.a.p) {
            // Clear the stored access time and type
            SecurePrefs.putString5(context, "SessionStore.ACCESS_TIME", "")
            SecurePrefs.putString5(context, "SessionStore.ACCESS_TYPE", "")
            LazyResourceHolder.lazyValue.send(ClearLogAction(2))
        } else {
            LazyResourceHolder.lazyValue.send(LogErrorMessage(0))
        }
    }
}
