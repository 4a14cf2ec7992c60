/*
 * A ViewModel that keeps the dispatcher provider, the parcel and auth repositories and a key-value
 * store as public properties; the SharedPreferences argument is only a constructor parameter and
 * is not stored.
 */
package com.jalletia.one.system.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import app.auth2.AuthRepository
import app.booking.logging.ClassNameProvider
import app.log.DispatcherProvider
import app.qr.logging.CleanupMessageLogger
import app.state.KeyValueStore
import mu.KotlinLogging
import app.parcel.ParcelRepository

class SystemViewModel(
    val dispatchers: DispatcherProvider,
    val repository: ParcelRepository,
    val authRepository: AuthRepository,
    persistentCache: SharedPreferences,
    val volatileCache: KeyValueStore,
) : ViewModel(), ClassNameProvider {
    init {
        KotlinLogging.logger {}
    }
}
