/*
 * Keeps a string-keyed map of PlaceInfo lists in the in-memory key-value store, under a key of its
 * own. Construction stores an empty map if the key has none, then exposes the stored map
 * read-only.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.ViewModel
import app.auth2.AuthRepository
import app.state.KeyValueStore
import com.jalletia.one.facility.model.PlaceInfo
import app.log.DispatcherProvider
import booking.paging.PlaceRepository
import mu.KotlinLogging

class PlacesViewModel constructor(
    val dispatchers: DispatcherProvider,
    val repository: PlaceRepository,
    val authRepository: AuthRepository,
    inMemoryCacheRepository: KeyValueStore,
) : ViewModel() {

    val placesByCategory: Map<String, List<PlaceInfo>>

    init {
        KotlinLogging.logger {}
        // The map lives in the in-memory store so it is shared between instances; create it on first use
        if (inMemoryCacheRepository.get(KEY_PLACES_CACHE) as Map<String, List<PlaceInfo>>? == null) {
            // Runs only when nothing is stored yet, so an existing map is reused rather than
            // replaced.
            inMemoryCacheRepository.set(KEY_PLACES_CACHE, mutableMapOf<String, List<PlaceInfo>>())
        }
        // The casts are checked only against Map because of erasure; the element types are taken
        // as declared.
        placesByCategory = inMemoryCacheRepository.get(KEY_PLACES_CACHE)!! as Map<String, List<PlaceInfo>>
    }

    companion object {
        /**
         * The prefix keeps this entry separate from the identically typed maps of the other place
         * view models.
         */
        private const val KEY_PLACES_CACHE = "PlacesViewModel.KEY_PLACES_CACHE"
    }
}
