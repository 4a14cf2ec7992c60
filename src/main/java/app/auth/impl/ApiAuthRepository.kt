package app.auth.impl

import app.booking.ViewCreatedLogger
import app.auth2.AuthRepository
import app.factory.LazyFactory
import app.api.NotificationApiService
import app.gateway.AuthGateway

class ApiAuthRepository(
    private val apiService: NotificationApiService,
    private val authRepository: AuthRepository
) : AuthGateway {

    init {
        // Registration runs on every construction, so each new instance registers another logger.
        LazyFactory.register(ViewCreatedLogger(1))
    }
}
