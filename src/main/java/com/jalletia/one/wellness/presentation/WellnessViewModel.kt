/*
 * Holds the wellness screen's state in a private MutableStateFlow seeded with WellnessState(0) and
 * exposes it only as a read-only StateFlow.
 */
package com.jalletia.one.wellness.presentation

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel

import app.auth2.AuthRepository
import app.state.KeyValueStore
import config22.ConfigService
import mu.KotlinLogging
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.booking.logging.ClassNameProvider
import app.service.ServiceRepositoryContract
import wellness.WellnessState
import app.log.DispatcherProvider

class WellnessViewModel(
    private val dispatchers: DispatcherProvider,
    private val repository: ServiceRepositoryContract,
    private val authRepository: AuthRepository,
    private val configRepository: ConfigService,
    persistentCache: SharedPreferences,
    private val volatileCache: KeyValueStore,
) : ViewModel(), ClassNameProvider {

    init {
        KotlinLogging.logger {}
    }

    private val mutableState: MutableStateFlow<WellnessState> =
        MutableStateFlow(WellnessState(0))
    /**
     * Collectors get the current value at once and then every later update, while only code inside
     * this class can change it through mutableState.
     */
    val state: StateFlow<WellnessState> = mutableState.asStateFlow()

}
