package app.qr.logs

import app.auth2.AuthRepository
import mu.KotlinLogging
import app.service.ServiceRepositoryContract
import app.service.api.ServiceApi

/**
 * Implements ServiceRepositoryContract and exposes both dependencies as public properties.
 */
class ServiceRepository constructor(
    val apiService: ServiceApi,
    val authRepository: AuthRepository
) : ServiceRepositoryContract {
    private val events = KotlinLogging.logger {}
}
