package app.qr.logs

import app.auth2.AuthRepository
import mu.KotlinLogging
import repository.LogRepository
import service.ApiService

/**
 * Implements LogRepository and exposes both dependencies as public properties.
 */
class ServiceRepository constructor(
    val apiService: ApiService,
    val authRepository: AuthRepository
) : LogRepository {
    private val events = KotlinLogging.logger {}
}
