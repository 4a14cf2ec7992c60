/*
 * Holds a dispatcher provider, an enrollment repository, an auth repository and two caches, and
 * does nothing in its constructor except create a logger.
 */
package com.jalletia.one.activities.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import app.enrollment.EnrollmentRepository
import app.auth2.AuthRepository
import app.state.KeyValueStore
import app.log.DispatcherProvider
import mu.KotlinLogging
import app.booking.logging.ClassNameProvider

/**
 * persistentCache has no val, so it can be used only during construction and is not kept as a
 * property.
 */
class ActivitiesViewModel(
    private val dispatchers: DispatcherProvider,
    private val repository: EnrollmentRepository,
    private val authRepository: AuthRepository,
    persistentCache: SharedPreferences,
    private val volatileCache: KeyValueStore
) : ViewModel(), ClassNameProvider {

    init {
        KotlinLogging.logger {}
    }
}
