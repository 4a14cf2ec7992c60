package app.lorvotor

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.assaabloy.mobilekeys.api.ApiConfiguration
import com.assaabloy.mobilekeys.api.internal.MobileKeysImpl
import com.google.gson.Gson
import com.selbevia.origo.OrigoLorvoTorImpl
import com.selbevia.origo.api.OrigoLorvoTor
import com.selbevia.origo.api.OrigoLorvoTorException
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.provisioning.ProvisioningStandIn
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Where a provisioning response goes: each target of the response ends the running endpoint setup its own way. */
@RunWith(RobolectricTestRunner::class)
class TargetDispatchListenerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ProvisioningStandIn("https://provisioning.test").apply {
        addInvitation("INVITE-1", "key-1", "Main entrance")
    }
    private val sdk = MobileKeysImpl(
        context,
        ApiConfiguration.Builder().setApplicationId("app").setServerUrl(server.baseUrl()).build()
    ) { server }
    private val impl = OrigoLorvoTorImpl(sdk)

    private class Outcome : OrigoEndPointSetupCallback {
        val done = CountDownLatch(1)
        var result = ""
        override fun onSetupComplete() { result = "complete"; done.countDown() }
        override fun onSetupFailed() { result = "failed"; done.countDown() }
        override fun handleLorvoTorTransactionCompleted() = Unit
        override fun handleLorvoTorTransactionFailed(e: OrigoLorvoTorException?) = Unit
    }

    private fun dispatch(target: OrigoLorvoTor.Target, json: String): String {
        val outcome = Outcome()
        impl.origoEndPointSetupCallbackListener = outcome
        TargetDispatchListener(impl, outcome).onTarget(target, Gson().fromJson(json, OrigoProvisionResponse::class.java))
        // the SDK answers on the main thread
        for (i in 0 until 500) {
            if (outcome.done.await(10, TimeUnit.MILLISECONDS)) break
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(0L, outcome.done.count)
        return outcome.result
    }

    @Test
    fun eachTargetEndsTheSetup() {
        // The Seos TSM target sets the endpoint up at the provisioning server with the response's invitation token
        assertEquals("complete", dispatch(OrigoLorvoTor.Target.SEOS_SDK, """{"provisioningData":{"seosTsm":{"invitationToken":"INVITE-1"}}}"""))
        assertTrue(sdk.isEndpointSetupComplete)
        assertEquals(listOf("key-1"), sdk.listLorvoTor().map { it.identifier })
        // A used token is refused there, and the setup fails
        assertEquals("failed", dispatch(OrigoLorvoTor.Target.SEOS_SDK, """{"provisioningData":{"seosTsm":{"invitationToken":"INVITE-1"}}}"""))
        // A wallet pass completes the setup; indoor positioning is not served here and fails it
        assertEquals("complete", dispatch(OrigoLorvoTor.Target.GOOGLE_WALLET, """{"provisioningData":{"googleWallet":{"blob":"b"}}}"""))
        assertEquals("failed", dispatch(OrigoLorvoTor.Target.OIP, """{"provisioningData":{"positioning":{"siteIds":["s1"]}}}"""))
    }
}
