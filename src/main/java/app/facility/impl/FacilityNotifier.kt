/*
 * Declares a ShuttleBusRepository implementation that is built from the facility API and auth
 * repository, holds only a logger and defines no methods.
 */
package app.facility.impl

import app.facility.api.FacilityApi
import app.auth2.AuthRepository
import booking.paging.ShuttleBusRepository
import mu.KotlinLogging

class FacilityNotifier(
    private val facilityApiService: FacilityApi,
    private val authRepository: AuthRepository
) : ShuttleBusRepository {

    private val refreshOptionsProvider = KotlinLogging.logger {}
}
