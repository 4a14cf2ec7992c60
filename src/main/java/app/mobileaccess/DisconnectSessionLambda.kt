package app.mobileaccess

import com.jalletia.mobileaccess.LorvoTorSession
import kotlinx.coroutines.CoroutineScope

/**
 * Run when the app goes to the background: the session stops receiving reader and NFC connection events; the
 * next refresh of the mobile keys (when the app comes back) registers them again.
 */
class DisconnectSessionLambda(private val session: LorvoTorSession) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        session.disconnect()
    }
}
