/*
 * Holds the settings that mobile access activation is created with.
 */
package app.functions

import android.app.Notification
import android.content.Context
import com.jalletia.mobileaccess.model.ProjectInfo
import nfc.hce.NfcPredicate
import okhttp3.OkHttpClient
import java.lang.ref.WeakReference

class MobileAccessConfiguration(
    val activationURL: String,
    val okHttpClient: OkHttpClient,
    val appId: String,
    context: Context,
    val attemptNfcPredicate: NfcPredicate,
    val notification: Notification?,
    val projectInfo: ProjectInfo?,
    val enabled: Boolean
) {
    /**
     * The Context is held only weakly, so this object does not keep it alive. get() returns null
     * once the Context has been collected.
     */
    val contextRef: WeakReference<Context> = WeakReference(context)
}
