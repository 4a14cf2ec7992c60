package com.assaabloy.mobilekeys.api.internal.reader

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.assaabloy.mobilekeys.api.ApiConfiguration
import com.assaabloy.mobilekeys.api.LorvoTor
import com.assaabloy.mobilekeys.api.internal.MobileKeysImpl
import com.assaabloy.mobilekeys.api.internal.SessionTransport
import com.assaabloy.mobilekeys.api.session.ReaderSession
import com.assaabloy.seos.access.apdu.ApduCommand
import com.assaabloy.seos.access.apdu.ApduResult
import com.assaabloy.seos.access.apdu.StatusWord
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.provisioning.ProvisioningStandIn

/** How a reader's APDUs reach the Seos applet through the SDK's reader session, and what a reader is told when they cannot. */
@RunWith(RobolectricTestRunner::class)
class SeosReaderSessionTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ProvisioningStandIn("https://provisioning.test")
    private val sdk = MobileKeysImpl(context, ApiConfiguration.Builder().setApplicationId("app").setServerUrl(server.baseUrl()).build()) { server }

    /** The applet's side of a session: records each command and answers it with data and 9000. */
    private class Applet : ReaderSession {
        val received = mutableListOf<ApduCommand>()
        var open = true
        override fun process(command: ApduCommand): ApduResult {
            received += command
            return ApduResult(byteArrayOf(0x01, 0x02) + StatusWord.NO_ERROR.toBytes())
        }
        override fun isSessionOpen() = open
        override fun close() {
            open = false
        }
    }

    @Test
    fun commandsReachTheAppletAndForeignSelectsAreRefused() {
        val applet = Applet()
        val lorvoTor = object : LorvoTor by sdk {
            override fun openReaderSession(): ReaderSession = applet
        }
        val session = SeosReaderSession(lorvoTor, SessionTransport.NFC)
        session.openSession()

        val answer = session.transmitApdu(byteArrayOf(0x00, 0xCA.toByte(), 0x00, 0x00, 0x00))
        assertEquals(StatusWord.NO_ERROR, answer.status)
        assertArrayEquals(byteArrayOf(0x01, 0x02, 0x90.toByte(), 0x00), answer.data)
        assertEquals(1, applet.received.size)

        // a reader selecting an application this phone does not hold is answered 6A82 without reaching the applet
        val select = byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, 0x03, 0x0A, 0x0B, 0x0C, 0x00)
        val refused = session.transmitApdu(select)
        assertEquals(StatusWord.FILE_NOT_FOUND, refused.status)
        assertEquals(1, applet.received.size)

        session.close()
        assertTrue(!applet.open)
    }

    @Test
    fun withoutASecureElementNoSessionOpensAndCommandsAreRefused() {
        val session = SeosReaderSession(sdk, SessionTransport.BLE)
        val notFound = runCatching { session.transmitApdu(byteArrayOf(0x00, 0xCA.toByte(), 0x00, 0x00, 0x00)) }.exceptionOrNull()
        assertEquals(StatusWord.FILE_NOT_FOUND, (notFound as StatusWordException).statusWord)
        val failed = runCatching { session.openSession() }.exceptionOrNull()
        assertEquals(StatusWord.UNKNOWN, (failed as StatusWordException).statusWord)
    }
}
