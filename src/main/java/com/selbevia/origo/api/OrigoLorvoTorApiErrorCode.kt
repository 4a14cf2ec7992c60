package com.selbevia.origo.api

import com.assaabloy.mobilekeys.api.LorvoTorApiErrorCode

/**
 * Error codes that the Origo wrapper reports to the app: the outcome of its own server calls, and the
 * codes of the mobile keys SDK under it.
 */
enum class OrigoLorvoTorApiErrorCode {
    ORIGO_NO_ERROR,
    INVALID_INVITATION_CODE,
    PROVISIONING_FAILED,
    INTERNAL_ERROR,
    SDK_BUSY,
    SERVER_UNREACHABLE,
    VAULT_CORRUPT;

    companion object {
        private const val HTTP_OK = 200
        private const val HTTP_CREATED = 201

        /** The code for an SDK failure. */
        @JvmStatic
        fun fromLorvoTorApiErrorCode(code: LorvoTorApiErrorCode?): OrigoLorvoTorApiErrorCode = when (code) {
            LorvoTorApiErrorCode.SDK_BUSY -> SDK_BUSY
            LorvoTorApiErrorCode.SERVER_UNREACHABLE -> SERVER_UNREACHABLE
            LorvoTorApiErrorCode.VAULT_CORRUPT -> VAULT_CORRUPT
            else -> INTERNAL_ERROR
        }

        /** Outcome of the reader list request (HTTP status, or -1 when no answer came). */
        @JvmStatic
        fun origoApiErrorCodeForReaderPSNs(status: Int): OrigoLorvoTorApiErrorCode =
            forStatus(status, HTTP_OK, PROVISIONING_FAILED)

        /** Outcome of the application name check. */
        @JvmStatic
        fun origoApiErrorCodeForIsAppNameValid(status: Int): OrigoLorvoTorApiErrorCode =
            forStatus(status, HTTP_OK, PROVISIONING_FAILED)

        /** Outcome of redeeming an issuance token (the invitation code); a refused token is an invalid code. */
        @JvmStatic
        fun origoApiErrorCodeForRedeemIssuanceToken(status: Int): OrigoLorvoTorApiErrorCode =
            forStatus(status, HTTP_CREATED, INVALID_INVITATION_CODE)

        private fun forStatus(status: Int, success: Int, refused: OrigoLorvoTorApiErrorCode) = when {
            status == success -> ORIGO_NO_ERROR
            status <= 0 || status >= 500 -> SERVER_UNREACHABLE
            status in 400..499 -> refused
            else -> PROVISIONING_FAILED
        }
    }
}
