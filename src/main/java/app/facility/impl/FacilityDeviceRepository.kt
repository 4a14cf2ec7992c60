package app.facility.impl

import app.auth2.AuthRepository
import oi.log
import sa.BookingApiService

class FacilityDeviceRepository(
    private val facilityApiService: BookingApiService,
    private val authRepository: AuthRepository,
) : FacilityRepository {
    /**
     * Logs once per instance, at construction.
     */
    init {
        log { "Creating facility devices data cache..." }
    }
}
