/*
 * Holds a ParcelApi and an AuthRepository as a ParcelRepository; construction only creates a
 * KotlinLogging logger.
 */
package app.auth.impl

import app.auth2.AuthRepository
import mu.KotlinLogging
import app.parcel.ParcelRepository
import app.parcel.api.ParcelApi

class ApiAuthRepository(
    private val apiService: ParcelApi,
    private val authRepository: AuthRepository
) : ParcelRepository {

    init {
        KotlinLogging.logger {}
    }
}
