/*
 * A ViewModel that exposes its dispatcher provider, table repository, auth repository and
 * key-value store as JVM fields, so Java callers read them directly without getters.
 */
package com.jalletia.one.table.viewmodel

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel

import app.auth2.AuthRepository
import app.booking.logging.ClassNameProvider
import app.log.DispatcherProvider
import app.state.KeyValueStore

import mu.KotlinLogging

import table.TableRepository

class TableBookingViewModel(
    @JvmField val dispatchers: DispatcherProvider,
    @JvmField val repository: TableRepository,
    @JvmField val authRepository: AuthRepository,
    persistentCache: SharedPreferences,
    @JvmField val volatileCache: KeyValueStore,
) : ViewModel(), ClassNameProvider {
    init {
        KotlinLogging.logger {}
    }
}
