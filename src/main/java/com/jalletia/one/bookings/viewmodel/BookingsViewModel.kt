/*
 * ViewModel for bookings that receives dispatchers, a repository and two caches. persistentCache
 * is only a constructor parameter and is not kept as a property. The init block only creates a
 * logger.
 */
package com.jalletia.one.bookings.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import app.state.KeyValueStore
import app.log.DispatcherProvider
import data.Repository
import app.booking.logging.ClassNameProvider
import mu.KotlinLogging

class BookingsViewModel(
    private val dispatchers: DispatcherProvider,
    private val repository: Repository,
    persistentCache: SharedPreferences,
    private val volatileCache: KeyValueStore
) : ViewModel(), ClassNameProvider {

    init {
        KotlinLogging.logger {}
    }

}
