package app.logging

import okhttp3.Request

/**
 * Returns true when the stored access token must not be
 * attached to [request].
 */
interface AuthorizationHeaderChecker {
    /**
     * True means the request already handles its own authorization and gets no stored bearer
     * token.
     */
    fun isAuthorizedRequest(request: Request): Boolean
}
