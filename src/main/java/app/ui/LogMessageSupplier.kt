/*
 * Lazily builds one of five debug messages chosen by kind, casting the untyped payload to the type
 * that kind expects: an intent, a paging load type, a splash flag, activation fields or a refresh
 * key.
 */
package app.ui

import android.content.Intent
import androidx.paging.LoadType
import com.jalletia.mobileaccess.MobileAccessActivationFragment
import com.jalletia.one.view.activity.SplashActivity

class LogMessageSupplier(
    private val payload: Any?,
    private val kind: Int
) : () -> Any? {

    /**
     * Any kind above 3 uses the refresh-key message; a payload of the wrong type throws a cast
     * exception only when invoked.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> "onActivityResult: data = ${payload as Intent?}"
        1 -> "load: loadType = ${payload as LoadType?}"
        2 -> "onResume: loginPromptShown = ${(payload as SplashActivity).loginPromptShown}"
        3 -> {
            val f = payload as MobileAccessActivationFragment
            ">>>>HID .activateMobileAccessIfNeeded() invitationCode = ${f.invitationCode}, activationType=${f.activationType}, cardVersion=${f.cardVersion}"
        }
        else -> "getRefreshKey: key = ${payload as Long?}"
    }
}
