/*
 * Hands the result of a provisioning HTTP call to ProvisioningSetup. When a response with a body
 * arrives, the body is read once and routed by status code: 201 goes to handleProvisionResponse,
 * and every other code goes to reportSetupError with a matching SetupStatus. A null response, or a
 * JsonSyntaxException thrown while handling the body, leads to a new startProvisioning call with a
 * string built by decodeString or decodeWithKey. A response with no body also calls
 * startProvisioning. The shared static counters opIndexC and opIndexD on ProvisioningSetup are
 * updated along each path.
 */
package app.provisioning2

import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import app.net.ApiClient
import provisioning.EnvironmentStore
import com.google.gson.JsonSyntaxException
import com.selbevia.origo.provisioning.OrigoProvisioning.SetupStatus
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import okhttp3.Response
import okhttp3.ResponseBody

class ProvisioningResponseHandler( private val manager: ProvisioningSetup, private val callback: OrigoEndPointSetupCallback?, private val store: EnvironmentStore
) : ApiClient.ResponseHandler {

    override fun onResult(code: Int, response: Response?, text: String?) {
        // The modulo keeps the counter in the range 0 to 127.
        ProvisioningSetup.opIndexC = (ProvisioningSetup.opIndexD + 79) % 128
        var stopped = false
        if (response != null) {
            try {
                val responseBody: ResponseBody? = response.body
                if (responseBody != null) {
                    ProvisioningSetup.opIndexC = (ProvisioningSetup.opIndexD + 57) % 128
                    // OkHttp lets a body be read only once, so this one string serves every status
                    // branch.
                    val responseString = responseBody.string()
                    ProvisioningSetup.opIndexD = (ProvisioningSetup.opIndexC + 25) % 128
                    when (code) {
                        201 -> { val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val args = arrayOfNulls<Any>(1)
                            // The sign test on the fraction picks 1, 0 or -1, so the length
                            // argument is 126, 127 or 128. The decoded text comes back in args[0].
                            ProvisioningSetup.decodeString("", 127 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1), args)
                            ProvisioningSetup.logger.debug((args[0] as String).intern()); manager.handleProvisionResponse(responseString, callback, store);
                        }
                        // A 400 passes a null status, unlike the other error codes, which each
                        // pass a specific SetupStatus.
                        400 -> manager.reportSetupError(responseString, callback, null)
                        403 -> manager.reportSetupError(responseString, callback, SetupStatus.INVALID_APPLICATION_ID)
                        500 -> manager.reportSetupError(responseString, callback, SetupStatus.INTERNAL_SERVER_ERROR)
                        else -> manager.reportSetupError(responseString, callback, SetupStatus.UNKNOWN_ERROR)
                    }
                    ProvisioningSetup.opIndexC = (ProvisioningSetup.opIndexD + 107) % 128
                    // Setting the flag stops both fallback startProvisioning calls below from
                    // running after a status was handled.
                    stopped = true
                }
                // Only reached with stopped still false when the response had no body.
                if (!stopped) {
                    val args = arrayOfNulls<Any>(1)
                    ProvisioningSetup.decodeString("", 127 - Gravity.getAbsoluteGravity(0, 0), args)
                    manager.startProvisioning((args[0] as String).intern(), callback); stopped = true
                }
            } catch (e: JsonSyntaxException) {
                // handled by the fallback report below
            }
            if (!stopped) {
                val nanos = SystemClock.elapsedRealtimeNanos()
                val args = arrayOfNulls<Any>(1)
                // The nanos sign gives -1, 0 or 1, so the third argument is 18, 19 or 20.
                ProvisioningSetup.decodeWithKey((104 - View.MeasureSpec.getMode(0)).toByte(), "", (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 19, args)
                manager.startProvisioning((args[0] as String).intern(), callback)
            }
        } else {
            val args = arrayOfNulls<Any>(1)
            ProvisioningSetup.decodeString("", 127 - View.resolveSize(0, 0), args)
            manager.startProvisioning((args[0] as String).intern(), callback)
        }
        // This runs on every path unless an exception other than JsonSyntaxException escapes.
        ProvisioningSetup.opIndexC = (ProvisioningSetup.opIndexD + 119) % 128
    }
}
