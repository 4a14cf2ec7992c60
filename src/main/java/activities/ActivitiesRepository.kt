package activities

import activitiesapi.ActivitiesApiService
import activitiescontract.ActivitiesRepositoryContract
import app.auth2.AuthRepository
import mu.KotlinLogging

class ActivitiesRepository(
    private val activitiesApiService: ActivitiesApiService,
    private val authRepository: AuthRepository
) : ActivitiesRepositoryContract {
    /**
     * The logging supplier runs on each construction, but its result is discarded.
     */
    init {
        // Logger instance is created but not kept
        KotlinLogging.logger {}
    }
}
