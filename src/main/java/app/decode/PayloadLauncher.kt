package app.decode

import javax.crypto.NoSuchPaddingException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class PayloadLauncher(
    private val endpoint: String,
    private val payload: JSONObject,
    private val timeout: Long,
    private val token: String
) {

    fun startJob(scope: CoroutineScope): Job {
        return scope.launch {
            PayloadUploader(endpoint, payload, timeout, token).run()
        }
    }

    private class PayloadUploader(
        private val endpoint: String,
        private val payload: JSONObject,
        private val timeout: Long,
        private val token: String
    ) {

        suspend fun run() {
            try {
                val helper = SecurePreferenceStore.getSharedHelper() ?: throw UninitializedPropertyAccessException("")
                helper.storeEntity(endpoint, payload, timeout, token)
            } catch (e: NoSuchPaddingException) {
                e.message
                return
            } catch (t: Exception) {
                t.message
                return
            }
        }
    }
}
