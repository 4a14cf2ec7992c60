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
import com.jalletia.common.model.Resource
import com.jalletia.one.config.model.InitializationResponse
import com.jalletia.one.config.model.RtdbLiftInfo
import com.jalletia.one.config.model.SolnoRix
import com.jalletia.one.config.model.SolnoRixUpdateRequest
import com.jalletia.one.config.model.SolnoRixUpdateResponse
import config2.InitializationLoader
import config2.OfficeFloorsLoader
import config2.UpdateOfficeFloors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Exposes initialization, the office floors and the cache clearing of the wrapped config service;
 * loading work runs on the main dispatcher inside the view model scope, since the loaders post to
 * LiveData.
 */
class ConfigViewModel(
    private val dispatchers: DispatcherProvider,
    @JvmField val repository: ConfigService,
    private val authRepository: AuthRepository,
    @JvmField val persistentCache: SharedPreferences,
    private val volatileCache: KeyValueStore
) : ViewModel(), BaseApi, ClassNameProvider {

    /** What the screens show of the configuration: the cached one until the server answers. */
    data class ConfigState(val configData: InitializationResponse? = null) {
        val solnoRix: SolnoRix? get() = configData?.solnoRix
    }

    val stateFlow = MutableStateFlow(ConfigState())

    private val logger: KLogger = KotlinLogging.logger {}

    override fun clear() = repository.clear()

    /**
     * Starts initialization for the given park ID.
     *
     * The cache key is built from [parkId], or from the value of [authRepository]
     * when it is null, together with the user uuid.
     *
     * @param parkId The park ID to initialize, or null.
     * @return LiveData handed to the initialization job.
     */
    fun initialize(parkId: Long?) = MutableLiveData<Resource<InitializationResponse>>().apply {
        // Falls back to the office centre uuid only when parkId is null; the loader still receives the
        // original, possibly null, parkId.
        val id = parkId ?: authRepository.getOfficeCentreUuid()
        val userUuid = authRepository.getUserUuid()
        // Example: id 12 and user uuid "abc" give "initialize-12-abc"; a null user uuid yields
        // "initialize-12-null".
        val cacheKey = "initialize-$id-$userUuid"
        // The job is cancelled with the view model scope, so the returned LiveData may never be
        // filled after clearing.
        logger.debug { "initialize: cacheKey = $cacheKey" }
        viewModelScope.launch(dispatchers.main()) {
            InitializationLoader(this@apply, this@ConfigViewModel, parkId, cacheKey).load()
        }
    }

    /** Live lift status of the user's lift (installation) in the office centre, while collected. */
    fun observeLiftStatus(officeCentreCode: String, installationId: String): Flow<RtdbLiftInfo> =
        repository.observeLiftInfo(officeCentreCode, installationId)

    /** Loads the floors the user may pick from. */
    fun getFloors() = MutableLiveData<Resource<List<SolnoRix>>>().apply {
        viewModelScope.launch(dispatchers.main()) { OfficeFloorsLoader(this@apply, this@ConfigViewModel).load() }
    }

    /** Sets the user's floor. */
    fun updateFloors(request: SolnoRixUpdateRequest) = MutableLiveData<Resource<SolnoRixUpdateResponse>>().apply {
        viewModelScope.launch(dispatchers.main()) { UpdateOfficeFloors(this@apply, this@ConfigViewModel, request).update() }
    }
}
