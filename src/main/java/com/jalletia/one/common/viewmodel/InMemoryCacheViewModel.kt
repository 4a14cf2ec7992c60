/*
 * Wraps a KeyValueStore in a ViewModel, forwarding reads and writes by key without caching
 * anything itself.
 */
package com.jalletia.one.common.viewmodel

import androidx.lifecycle.ViewModel
import app.state.KeyValueStore

class InMemoryCacheViewModel constructor(
    private val repository: KeyValueStore
) : ViewModel() {
    fun getEntry(key: String): Any? {
        return repository.get(key)
    }

    /**
     * The value comes before the key here, the reverse of the store's set call.
     */
    fun putEntry(value: Any?, key: String) {
        repository.set(key, value)
    }
}
