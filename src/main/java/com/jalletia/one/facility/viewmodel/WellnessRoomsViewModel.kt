/*
 * Keeps a string-keyed map of PlaceInfo lists in the in-memory key-value store and exposes it
 * read-only as roomsByCategory. An empty map is created under this class's key when none is
 * stored.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.ViewModel
import app.auth2.AuthRepository
import app.state.KeyValueStore
import com.jalletia.one.facility.model.PlaceInfo
import app.log.DispatcherProvider
import booking.paging.PlaceRepository
import mu.KotlinLogging

class WellnessRoomsViewModel constructor(
    val dispatchers: DispatcherProvider,
    val repository: PlaceRepository,
    val authRepository: AuthRepository,
    inMemoryCacheRepository: KeyValueStore,
) : ViewModel() {

    val roomsByCategory: Map<String, List<PlaceInfo>>

    init {
        KotlinLogging.logger {}
        // The map lives in the in-memory store so it is shared between instances; create it on first use
        if (inMemoryCacheRepository.get(KEY_WELLNESS_ROOMS_CACHE) as Map<String, List<PlaceInfo>>? == null) {
            // Stores an empty mutable map only when the key has no entry, so an existing map is
            // kept.
            inMemoryCacheRepository.set(KEY_WELLNESS_ROOMS_CACHE, mutableMapOf<String, List<PlaceInfo>>())
        }
        // Reads the entry back after seeding. Erasure means the casts check only that it is a Map.
        roomsByCategory = inMemoryCacheRepository.get(KEY_WELLNESS_ROOMS_CACHE)!! as Map<String, List<PlaceInfo>>
    }

    companion object {
        /**
         * The class-name prefix keeps this key distinct from those of the other view models
         * sharing the store.
         */
        private const val KEY_WELLNESS_ROOMS_CACHE = "WellnessRoomsViewModel.KEY_WELLNESS_ROOMS_CACHE"
    }
}
