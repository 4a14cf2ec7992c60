package com.selbevia.origo.api

import com.assaabloy.mobilekeys.api.LorvoTorApiErrorCode
import com.assaabloy.mobilekeys.api.LorvoTorException
import org.junit.Assert.assertEquals
import org.junit.Test

/** Server answers and SDK failures become the error codes that the app acts on. */
class OrigoLorvoTorApiErrorCodeTest {
    @Test
    fun serverAnswersMapToCodes() {
        // Redeeming an invitation succeeds with 201; a refused token is an invalid invitation code.
        assertEquals(OrigoLorvoTorApiErrorCode.ORIGO_NO_ERROR, OrigoLorvoTorApiErrorCode.origoApiErrorCodeForRedeemIssuanceToken(201))
        assertEquals(OrigoLorvoTorApiErrorCode.INVALID_INVITATION_CODE, OrigoLorvoTorApiErrorCode.origoApiErrorCodeForRedeemIssuanceToken(404))
        // The other calls succeed with 200 only.
        assertEquals(OrigoLorvoTorApiErrorCode.ORIGO_NO_ERROR, OrigoLorvoTorApiErrorCode.origoApiErrorCodeForIsAppNameValid(200))
        assertEquals(OrigoLorvoTorApiErrorCode.PROVISIONING_FAILED, OrigoLorvoTorApiErrorCode.origoApiErrorCodeForReaderPSNs(201))
        // No answer (-1) or a server fault is an unreachable server.
        assertEquals(OrigoLorvoTorApiErrorCode.SERVER_UNREACHABLE, OrigoLorvoTorApiErrorCode.origoApiErrorCodeForReaderPSNs(-1))
        assertEquals(OrigoLorvoTorApiErrorCode.SERVER_UNREACHABLE, OrigoLorvoTorApiErrorCode.origoApiErrorCodeForIsAppNameValid(503))
    }

    @Test
    fun sdkFailureKeepsItsCodeAndMessage() {
        val wrapped = OrigoLorvoTorException(LorvoTorException("vault", LorvoTorApiErrorCode.VAULT_CORRUPT, null))
        assertEquals(OrigoLorvoTorApiErrorCode.VAULT_CORRUPT, wrapped.errorCode)
        assertEquals("vault", wrapped.causeMessage)
    }
}
