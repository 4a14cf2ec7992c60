/*
 * Holds the gym feature's dependencies: dispatchers, repository and volatileCache are kept as
 * private properties, while persistentCache is a plain constructor parameter and is not stored.
 */
package com.jalletia.one.gym.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import app.state.KeyValueStore
import app.booking.logging.ClassNameProvider
import data.Repository
import app.log.DispatcherProvider
import mu.KotlinLogging

/**
 * ViewModel for the gym feature.
 */
class GymViewModel(
    private val dispatchers: DispatcherProvider,
    private val repository: Repository,
    persistentCache: SharedPreferences,
    private val volatileCache: KeyValueStore
) : ViewModel(), ClassNameProvider {

    init {
        KotlinLogging.logger {}
    }

}
