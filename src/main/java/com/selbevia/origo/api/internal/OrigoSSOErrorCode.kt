package com.selbevia.origo.api.internal

/**
 * Outcome codes of the single sign-on login and of the create-pass request.
 */
enum class OrigoSSOErrorCode {
    UNAUTHORIZED,
    INTERNAL_SERVER_ERROR,
    CREDENTIAL_INVENTORY_IS_LOW,
    BROWSER_APP_NOT_SUPPORTED,
    USER_CANCELLED_LOGIN,
    UNKNOWN_ERROR;

    companion object {
        /** The code that the server names in the sub-status of its answer header, else [UNKNOWN_ERROR]. */
        @JvmStatic
        fun fromSubStatusCode(subStatusCode: String?): OrigoSSOErrorCode =
            entries.firstOrNull { it.name.equals(subStatusCode?.trim(), ignoreCase = true) } ?: UNKNOWN_ERROR
    }
}
