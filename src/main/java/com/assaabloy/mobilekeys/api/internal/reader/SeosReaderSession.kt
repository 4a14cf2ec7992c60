/*
 * Bridges raw APDU byte arrays from a transport into a ReaderSession obtained from lorvoTor.
 * openSession must run first, and getPendingData calls it; until then transmitApdu throws a
 * FILE_NOT_FOUND StatusWordException. A SELECT for a supported AID is turned into a select of the
 * Seos applet, and on success it is answered with AidUtils.selectResponse for the requested AID;
 * any other command goes straight to the reader session. Runtime failures are reported as
 * statistics events and answered with WRONG_LENGTH. close releases the reader session and
 * schedules a readback.
 */
package com.assaabloy.mobilekeys.api.internal.reader

import com.assaabloy.mobilekeys.api.LorvoTor
import com.assaabloy.mobilekeys.api.LorvoTorException
import com.assaabloy.mobilekeys.api.ble.exception.BleRuntimeException
import com.assaabloy.mobilekeys.api.ble.exception.SessionProvider
import com.assaabloy.mobilekeys.api.ble.exception.Session2
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogging
import com.assaabloy.mobilekeys.api.internal.MobileKeysImpl
import com.assaabloy.mobilekeys.api.internal.SessionTransport
import com.assaabloy.mobilekeys.api.internal.StatisticsHolder
import com.assaabloy.mobilekeys.api.internal.statistics.ReaderSessionErrorEvent
import com.assaabloy.mobilekeys.api.internal.util.AidUtils
import com.assaabloy.mobilekeys.api.session.ReaderSession
import com.assaabloy.seos.access.internal.util.HexUtils
import com.assaabloy.seos.access.apdu.ApduCommand
import com.assaabloy.seos.access.apdu.ApduResult
import com.assaabloy.seos.access.apdu.SeosApduFactory
import com.assaabloy.seos.access.apdu.StatusWord
import com.assaabloy.seos.access.util.SeosConstants
import java.io.Closeable

/**
 * Handles direct APDU communication between Seos Reader and Mobile Keys.
 *
 */
class SeosReaderSession(private val lorvoTor: LorvoTor, private val sessionOwner: SessionTransport) : Closeable,
    SessionProvider, Session2 {
    private val logger: Log4KeysLogger = Log4KeysLogging.debugLogger(SeosReaderSession::class.java)

    /**
     * Null until openSession succeeds, and transmitApdu refuses every command while it is null.
     */
    private var readerSession: ReaderSession? = null

    class ApduResponse(@JvmField val data: ByteArray, @JvmField val status: StatusWord)

    /**
     * Set only after a successful open and never reset here, so later openSession calls return
     * early even after close.
     */
    private var opened = false

    /**
     * Closes the reader session if there is one, then asks lorvoTor to schedule a readback whether
     * or not a session was ever opened.
     */
    private fun releaseSession() {
        logger.debug("")

        readerSession?.close()

        lorvoTor.scheduleReadback()
    }

    @Throws(StatusWordException::class)
    fun transmitApdu(apduCommand: ByteArray): ApduResponse {
        logger.debug("" + HexUtils.toHex(apduCommand))

        if (readerSession == null) {
            throw StatusWordException("", StatusWord.FILE_NOT_FOUND)
        }

        try {
            val incomingRequest = ApduCommand.parse(apduCommand)

            var response: ApduResult
            // For a SELECT of supported AID X, the session first selects the Seos applet AID. If
            // that returns NO_ERROR, the reply is built for X; otherwise the applet's failing
            // status is returned. An unsupported AID gets FILE_NOT_FOUND without touching the
            // session.
            if(incomingRequest.isSelectAid()) {
                val aid = incomingRequest.data
                if (!AidUtils.isSupportedAid(aid)) {
                    logger.warn("", HexUtils.toHex(aid))
                    return ApduResponse(StatusWord.FILE_NOT_FOUND.toBytes(), StatusWord.FILE_NOT_FOUND)
                }

                // Select the Seos applet first, then answer with the response for the requested AID
                response = readerSession!!.process(SeosApduFactory.selectAidCommand(SeosConstants.getSeosAppletAid()))
                if (response.status() == StatusWord.NO_ERROR) {
                    response = AidUtils.selectResponse(aid)
                }
            } else {
                response = readerSession!!.process(incomingRequest)
            }

            logger.debug("" + response.toHexString())

            return ApduResponse(response.toBytes(), response.status())
        } catch (ex: RuntimeException) {
            logger.error("", HexUtils.toHex(apduCommand), ex)
            val configSource = (lorvoTor as MobileKeysImpl).configSource()
            (lorvoTor as StatisticsHolder).statistics()
                .report(ReaderSessionErrorEvent(sessionOwner, ex, configSource.snapshot()))
        }

        return ApduResponse(StatusWord.WRONG_LENGTH.toBytes(), StatusWord.WRONG_LENGTH)
    }

    @Throws(StatusWordException::class)
    fun openSession() {
        if (opened) {
            return
        }

        logger.debug("")

        try {
            // A LorvoTorException or RuntimeException here becomes a StatusWordException with
            // status UNKNOWN. Because opened stays false, a later call tries to open again.
            readerSession = lorvoTor.openReaderSession()
            opened = true
        } catch (ex: LorvoTorException) {
            throw StatusWordException("", ex, StatusWord.UNKNOWN)
        } catch (ex: RuntimeException) {
            throw StatusWordException("", ex, StatusWord.UNKNOWN)
        }

    }

    override fun close() {
        releaseSession()
    }

    override fun isConnected(): Boolean {
        return isSessionOpen()
    }

    override fun isAuthenticated(): Boolean {
        // True only after a successful open, once the reader session no longer reports itself
        // open.
        return !isSessionOpen() && opened
    }

    private fun isSessionOpen(): Boolean {
        val readerSession = this.readerSession ?: return false
        return readerSession.isSessionOpen()
    }

    /**
     * A StatusWordException, thrown here only when no session exists, becomes a
     * BleRuntimeException carrying its message, so the status word itself is dropped.
     */
    override fun transform(request: ByteArray): ByteArray {
        return try {
            transmitApdu(request).data
        } catch (ex: StatusWordException) {
            throw BleRuntimeException(ex.message)
        }
    }

    /**
     * Serves to trigger opening the session; after a successful open it returns null.
     */
    override fun getPendingData(): ByteArray? {
        try {
            openSession()
        } catch (ex: StatusWordException) {
            throw BleRuntimeException(ex.message)
        }
        return null
    }

    /**
     * Returns a new instance that shares lorvoTor and sessionOwner but starts with its own
     * unopened state.
     */
    override fun getSession(): Session2 {
        return SeosReaderSession(lorvoTor, sessionOwner)
    }
}
