package app.mobileaccess

import mu.KotlinLogging
import com.jalletia.mobileaccess.LorvoTorSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val deferredValue = KotlinLogging.logger {}

suspend fun runOnMainThread(session: LorvoTorSession) {
    withContext(Dispatchers.Main, DisconnectSessionLambda(session, null))
}
