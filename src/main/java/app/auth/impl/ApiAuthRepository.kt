package app.auth.impl

import app.auth2.AuthRepository
import mu.KotlinLogging
import app.api.NotificationApiService
import app.gateway.AuthGateway

class ApiAuthRepository(
    private val apiService: NotificationApiService,
    private val authRepository: AuthRepository
) : AuthGateway {

    init {
        // Registration runs on every construction, so each new instance registers another logger.
        KotlinLogging.logger {}
    }
}
