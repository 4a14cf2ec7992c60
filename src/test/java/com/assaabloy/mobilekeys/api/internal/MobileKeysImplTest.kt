package com.assaabloy.mobilekeys.api.internal

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.assaabloy.mobilekeys.api.ApiConfiguration
import com.assaabloy.mobilekeys.api.LorvoTorApiErrorCode
import com.assaabloy.mobilekeys.api.LorvoTorCallback
import com.assaabloy.mobilekeys.api.LorvoTorException
import com.assaabloy.mobilekeys.api.LorvoTorProgressCallback
import com.assaabloy.mobilekeys.api.ProgressEvent
import com.assaabloy.mobilekeys.api.ProgressType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.provisioning.ProvisioningStandIn
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/** Endpoint setup, update and the key list against the provisioning stand-in, and how failures reach the app. */
@RunWith(RobolectricTestRunner::class)
class MobileKeysImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ProvisioningStandIn("https://provisioning.test").apply {
        addInvitation("INVITE-1", "key-1", "Main entrance")
    }
    private val configuration = ApiConfiguration.Builder().setApplicationId("app").setServerUrl(server.baseUrl()).build()

    private fun sdk() = MobileKeysImpl(context, configuration, { server }, Executor { it.run() })

    /** Runs one transaction and answers its failure, or null when it completed. */
    private fun run(start: (LorvoTorCallback) -> Unit): LorvoTorException? {
        val done = CountDownLatch(1)
        var failure: LorvoTorException? = null
        start(object : LorvoTorCallback {
            override fun handleLorvoTorTransactionCompleted() = done.countDown()
            override fun handleLorvoTorTransactionFailed(exception: LorvoTorException) {
                failure = exception
                done.countDown()
            }
        })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        return failure
    }

    @Test
    fun setupThenUpdateKeepsTheEndpointAndItsKeys() {
        val sdk = sdk()
        assertFalse(sdk.isEndpointSetupComplete)
        assertNull(run { sdk.endpointSetup(it, "INVITE-1") })
        assertEquals(listOf("key-1"), sdk.listLorvoTor().map { it.identifier })

        val seosId = sdk.endpointInfo.seosId
        server.issueKey(seosId, "key-2", "Garage")
        server.revokeKey(seosId, "key-1")
        // A new instance reads the stored endpoint: startup runs the update
        val restarted = sdk()
        assertTrue(restarted.isEndpointSetupComplete)
        assertNull(run { restarted.applicationStartup(it) })
        assertEquals(listOf("key-2"), restarted.listLorvoTor().map { it.identifier })
    }

    /** Runs one transaction with a progress callback and answers the steps it heard before the outcome. */
    private fun steps(start: (LorvoTorCallback) -> Unit): List<ProgressType> {
        val done = CountDownLatch(1)
        val steps = mutableListOf<ProgressType>()
        start(object : LorvoTorProgressCallback {
            override fun handleLorvoTorTransactionProgress(event: ProgressEvent) {
                steps.add(event.progressType())
            }
            override fun handleLorvoTorTransactionCompleted() = done.countDown()
            override fun handleLorvoTorTransactionFailed(exception: LorvoTorException) = done.countDown()
        })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        return steps
    }

    @Test
    fun progressTellsEachIssuedAndRevokedKey() {
        val sdk = sdk()
        assertEquals(listOf(ProgressType.MOBILE_KEY_ISSUE), steps { sdk.endpointSetup(it, "INVITE-1") })
        val seosId = sdk.endpointInfo.seosId
        server.issueKey(seosId, "key-2", "Garage")
        server.revokeKey(seosId, "key-1")
        assertEquals(listOf(ProgressType.MOBILE_KEY_ISSUE, ProgressType.MOBILE_KEY_REVOKE), steps { sdk.endpointUpdate(it) })
        assertEquals(emptyList<ProgressType>(), steps { sdk.endpointUpdate(it) })
    }

    @Test
    fun failuresReachTheCallbackWithTheirCode() {
        val sdk = sdk()
        assertEquals(LorvoTorApiErrorCode.INTERNAL_ERROR, run { sdk.endpointUpdate(it) }?.errorCode)
        assertEquals(LorvoTorApiErrorCode.SERVER_UNREACHABLE, run { sdk.endpointSetup(it, "UNKNOWN") }?.errorCode)
        server.setReachable(false)
        assertEquals(LorvoTorApiErrorCode.SERVER_UNREACHABLE, run { sdk.endpointSetup(it, "INVITE-1") }?.errorCode)
        server.setReachable(true)
        assertNull(run { sdk.endpointSetup(it, "INVITE-1") })
        assertEquals(LorvoTorApiErrorCode.SERVER_UNREACHABLE, run { sdk.endpointSetup(it, "INVITE-1") }?.errorCode)
        assertEquals(1, sdk.listLorvoTor().size)
        assertEquals(4, sdk.statisticsCounts().values.sum())
    }
}
