/*
 * Implements EnrollmentRepository over an enrollment API client and an AuthRepository, both
 * supplied through the constructor; constructing it only creates a logger.
 */
package activities

import app.enrollment.api.EnrollmentApi
import app.enrollment.EnrollmentRepository
import app.auth2.AuthRepository
import mu.KotlinLogging

class ActivitiesRepository(
    private val activitiesApiService: EnrollmentApi,
    private val authRepository: AuthRepository
) : EnrollmentRepository {
    init {
        // Logger instance is created but not kept
        KotlinLogging.logger {}
    }
}
