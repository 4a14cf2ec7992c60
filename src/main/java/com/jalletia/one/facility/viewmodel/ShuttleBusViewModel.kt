/*
 * Keeps a map from string keys to a single ShuttleBusInfo each in the in-memory key-value store.
 * Construction seeds an empty map under this class's key when none exists, then exposes the stored
 * map read-only.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.ViewModel
import app.auth2.AuthRepository
import app.state.KeyValueStore
import com.jalletia.one.facility.model.ShuttleBusInfo
import app.log.DispatcherProvider
import booking.paging.ShuttleBusRepository
import mu.KotlinLogging

class ShuttleBusViewModel constructor(
    val dispatchers: DispatcherProvider,
    val repository: ShuttleBusRepository,
    val authRepository: AuthRepository,
    inMemoryCacheRepository: KeyValueStore,
) : ViewModel() {

    val schedulesCache: Map<String, ShuttleBusInfo>

    init {
        KotlinLogging.logger {}
        // The map lives in the in-memory store so it is shared between instances; create it on first use
        if (inMemoryCacheRepository.get(KEY_SCHEDULE_CACHE) as Map<String, ShuttleBusInfo>? == null) {
            // An empty mutable map, stored only when the key has no entry, so the read below finds
            // a value.
            inMemoryCacheRepository.set(KEY_SCHEDULE_CACHE, mutableMapOf<String, ShuttleBusInfo>())
        }
        // Erasure limits the casts to checking that the value is a Map; keys and ShuttleBusInfo
        // values are assumed.
        schedulesCache = inMemoryCacheRepository.get(KEY_SCHEDULE_CACHE)!! as Map<String, ShuttleBusInfo>
    }

    companion object {
        /**
         * Named after the class so it stays distinct from the other view models' keys in the
         * shared store.
         */
        private const val KEY_SCHEDULE_CACHE = "ShuttleBusViewModel.KEY_SCHEDULE_CACHE"
    }
}
