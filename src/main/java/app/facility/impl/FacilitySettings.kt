/*
 * Declares a SpaceRepository implementation that is built from the facility API and auth
 * repository, holds only a logger and defines no methods.
 */
package app.facility.impl

import app.facility.api.FacilityApi
import app.auth2.AuthRepository
import booking.paging.SpaceRepository
import mu.KotlinLogging

class FacilitySettings(
    private val facilityApiService: FacilityApi,
    private val authRepository: AuthRepository
) : SpaceRepository {

    private val refreshOptionsProvider = KotlinLogging.logger {}
}
