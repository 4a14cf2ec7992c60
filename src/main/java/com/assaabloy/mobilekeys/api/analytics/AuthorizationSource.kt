package com.assaabloy.mobilekeys.api.analytics

import com.assaabloy.lorvotor.api.analytics.AuthorizationResponse

/** Supplies the authorization that analytics requests are sent with. */
interface AuthorizationSource {
    suspend fun fetchAuthorization(): AuthorizationResponse
}
