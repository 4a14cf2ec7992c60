package com.selbevia.origo.analytics.error

/**
 * Outcome codes of the event-tracking client: ALL_OK, or why tracking, storage, sign-in or
 * registration with the tracking backend failed. [message] is the text handed to error callbacks
 * and exceptions.
 */
enum class MelErrorCode(val message: String) {
    ALL_OK("OK"),
    MEL_INVALID_APP_ID("The application id is missing."),
    MEL_INVALID_API_KEY("The API key is missing."),
    MEL_INVALID_INVITATION_CODE("The invitation code is missing."),
    MEL_DATA_STORAGE_LIMIT_REACHED("The event storage limit is reached."),
    MEL_NETWORK_NOT_AVAILABLE("The network is not available."),
    MEL_LOGIN_FAILED("Login to the tracking backend failed."),
    MEL_REGISTRATION_FAILED("Registration with the tracking backend failed."),
}
