/*
 * Holds a map from string keys to PlaceInfo lists, kept in the in-memory key-value store under
 * this class's own key. Construction creates the entry when it is absent, then reads it back into
 * eventsByDay.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.ViewModel
import app.auth2.AuthRepository
import app.state.KeyValueStore
import com.jalletia.one.facility.model.PlaceInfo
import app.log.DispatcherProvider
import booking.paging.PlaceRepository
import mu.KotlinLogging

class EventsViewModel constructor(
    val dispatchers: DispatcherProvider,
    val repository: PlaceRepository,
    val authRepository: AuthRepository,
    inMemoryCacheRepository: KeyValueStore,
) : ViewModel() {

    val eventsByDay: Map<String, List<PlaceInfo>>

    init {
        KotlinLogging.logger {}
        // The map lives in the in-memory store so it is shared between instances; create it on first use
        if (inMemoryCacheRepository.get(KEY_EVENTS_CACHE) as Map<String, List<PlaceInfo>>? == null) {
            // Seeds the store with an empty mutable map, so the read below finds a value on first
            // use.
            inMemoryCacheRepository.set(KEY_EVENTS_CACHE, mutableMapOf<String, List<PlaceInfo>>())
        }
        // Reads back either the map stored earlier or the one just set. Because of erasure, the
        // casts check only that the value is a Map.
        eventsByDay = inMemoryCacheRepository.get(KEY_EVENTS_CACHE)!! as Map<String, List<PlaceInfo>>
    }

    companion object {
        /**
         * The class-name prefix keeps this key apart from the keys the other view models use in
         * the same store.
         */
        private const val KEY_EVENTS_CACHE = "EventsViewModel.KEY_EVENTS_CACHE"
    }
}
