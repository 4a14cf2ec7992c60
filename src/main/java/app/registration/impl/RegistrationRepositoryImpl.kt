package app.registration.impl

import android.content.SharedPreferences
import app.auth2.AuthRepository
import app.registration.RegistrationRepository
import config22.ConfigService
import registration.RegistrationApi

/**
 * Registration repository over [RegistrationApi].
 */
class RegistrationRepositoryImpl(
    val apiService: RegistrationApi,
    val authRepository: AuthRepository,
    val configService: ConfigService,
    val sharedPreferences: SharedPreferences,
) : RegistrationRepository
