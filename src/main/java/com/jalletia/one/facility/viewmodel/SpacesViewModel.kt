/*
 * Keeps two Long-keyed maps in the in-memory key-value store, each under its own key. One holds
 * BookingInstanceDetails lists and the other SpaceInfo lists. Construction creates whichever map
 * is missing, then reads both back as read-only fields.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.ViewModel
import app.state.KeyValueStore
import com.jalletia.one.facility.model.BookingInstanceDetails
import com.jalletia.one.facility.model.SpaceInfo
import app.log.DispatcherProvider
import booking.paging.SpaceRepository
import mu.KotlinLogging

class SpacesViewModel constructor(
    val dispatchers: DispatcherProvider,
    val repository: SpaceRepository,
    inMemoryCacheRepository: KeyValueStore,
) : ViewModel() {

    /**
     * Taken from the entry under KEY_BOOKING_LIST_CACHE.
     */
    val bookingsByDate: Map<Long, List<BookingInstanceDetails>>
    /**
     * Taken from the entry under KEY_SPACE_LIST_CACHE.
     */
    val spacesByDate: Map<Long, List<SpaceInfo>>

    init {
        KotlinLogging.logger {}
        // Both maps live in the in-memory store so they are shared between instances; create them on first use
        if (inMemoryCacheRepository.get(KEY_BOOKING_LIST_CACHE) as Map<Long, List<BookingInstanceDetails>>? == null) {
            // Seeds an empty booking map only when none is stored yet.
            inMemoryCacheRepository.set(KEY_BOOKING_LIST_CACHE, mutableMapOf<Long, List<BookingInstanceDetails>>())
        }
        bookingsByDate = inMemoryCacheRepository.get(KEY_BOOKING_LIST_CACHE)!! as Map<Long, List<BookingInstanceDetails>>

        // Checked independently of the booking map, so either entry can be created while the other
        // already exists.
        if (inMemoryCacheRepository.get(KEY_SPACE_LIST_CACHE) as Map<Long, List<SpaceInfo>>? == null) {
            inMemoryCacheRepository.set(KEY_SPACE_LIST_CACHE, mutableMapOf<Long, List<SpaceInfo>>())
        }
        // Because of erasure, the casts confirm only that each value is a Map, not its Long keys
        // or list types.
        spacesByDate = inMemoryCacheRepository.get(KEY_SPACE_LIST_CACHE)!! as Map<Long, List<SpaceInfo>>
    }

    companion object {
        /**
         * Two separate keys keep the two value types apart, so neither map is read as the other.
         */
        private const val KEY_BOOKING_LIST_CACHE = "SpacesViewModel.KEY_BOOKING_LIST_CACHE"
        private const val KEY_SPACE_LIST_CACHE = "SpacesViewModel.KEY_SPACE_LIST_CACHE"
    }
}
