package app.gym.impl

import android.content.SharedPreferences
import app.auth2.AuthRepository
import app.gym.api.GymQrCodeApi
import com.jalletia.one.gym.db.QrCodeDatabase
import config22.ConfigService
import data.Repository

/**
 * Gym membership and gym QR code repository over [GymQrCodeApi] and the "GYM_QR_CODES" database,
 * handed to GymViewModel.
 */
class GymQrCodeRepositoryImpl(
    val database: QrCodeDatabase,
    val apiService: GymQrCodeApi,
    val authRepository: AuthRepository,
    val configService: ConfigService,
    val sharedPreferences: SharedPreferences,
) : Repository
