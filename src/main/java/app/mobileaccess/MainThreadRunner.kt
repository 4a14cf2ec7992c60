package app.mobileaccess

import mu.KotlinLogging
import android.content.Context
import com.jalletia.mobileaccess.LorvoTorSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val deferredValue = KotlinLogging.logger {}

suspend fun runOnMainThread(session: LorvoTorSession) {
    withContext(Dispatchers.Main, DisconnectSessionLambda(session))
}

object MainThreadRunner {
    /**
     * Restarts the BLE and NFC key sessions once the endpoint is set up, and returns how many mobile
     * keys the device holds (0 before setup, or when the SDK's set-up did not take). A missing
     * Bluetooth permission skips only the BLE session.
     */
    fun refreshLorvoTor(session: LorvoTorSession, context: Context): Int {
        if (!session.lorvoTorFactory.isInitialized) return 0
        val lorvoTor = session.origoLorvoTor
        if (!lorvoTor.isEndpointSetupComplete) {
            deferredValue.debug { "refreshLorvoTor: endpoint not set up" }
            return 0
        }
        try {
            session.startBleConnection(context)
        } catch (e: Exception) {
            deferredValue.warn(e) { "refreshLorvoTor: BLE session not started" }
        }
        session.startHceConnection(context)
        return lorvoTor.listLorvoTor().size
    }
}
