package app.mobileaccess

import app.events.LazyFactory
import com.jalletia.mobileaccess.LorvoTorSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val deferredValue = LazyFactory.create(ScanLogSupplier(0))

suspend fun runOnMainThread(session: LorvoTorSession) {
    withContext(Dispatchers.Main, DisconnectSessionLambda(session, null))
}
