package com.jalletia.one.config.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthRepository
import app.booking.logging.ClassNameProvider
import mu.KLogger
import mu.KotlinLogging
import config22.ConfigService
import app.log.BaseApi
import app.log.DispatcherProvider
import app.state.KeyValueStore
import config2.InitializationLoader
import kotlinx.coroutines.launch

/**
 * Exposes initialization and the cache clearing of the wrapped config service; loading work runs
 * on the default dispatcher inside the view model scope.
 */
internal class ConfigViewModel(
    private val dispatchers: DispatcherProvider,
    private val repository: ConfigService,
    private val authRepository: AuthRepository,
    private val persistentCache: SharedPreferences,
    private val volatileCache: KeyValueStore
) : ViewModel(), BaseApi, ClassNameProvider {

    val stateFlow: KLogger = KotlinLogging.logger {}

    override fun clear() = repository.clear()

    /**
     * Starts initialization for the given park ID.
     *
     * The cache key is built from [parkId], or from the value of [authRepository]
     * when it is null, together with the session ID.
     *
     * @param parkId The park ID to initialize, or null.
     * @return LiveData handed to the initialization job.
     */
    fun initialize(parkId: Long?) = MutableLiveData<Any>().apply {
        // Falls back to the refresh token only when parkId is null; the loader still receives the
        // original, possibly null, parkId.
        val id = parkId ?: authRepository.getRefreshToken()
        val tokenKey = authRepository.getSessionId()
        // Example: id 12 and session "abc" give "initialize-12-abc"; a null session yields
        // "initialize-12-null".
        val cacheKey = "initialize-$id-$tokenKey"
        // The job is cancelled with the view model scope, so the returned LiveData may never be
        // filled after clearing.
        viewModelScope.launch(context = dispatchers.defaultDispatcher,
            block = InitializationLoader(this, this@ConfigViewModel, parkId, cacheKey)
        )
    }
}
