/*
 * Holds the facility API and auth repository for a FacilityRepository, and logs a debug message
 * each time an instance is created.
 */
package app.facility.impl

import app.auth2.AuthRepository
import mu.KotlinLogging
import app.facility.api.FacilityApi

class FacilityDeviceRepository(
    private val facilityApiService: FacilityApi,
    private val authRepository: AuthRepository,
) : FacilityRepository {
    init {
        KotlinLogging.logger {}.debug { "Creating facility devices data cache..." }
    }
}
