/*
 * Adds a typed Boolean flag to the in-memory cache view model, stored under one fixed key.
 */
package app.logging2

import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel

/**
 * The getter yields null when the entry is missing or holds something other than a Boolean.
 */
var InMemoryCacheViewModel.eventReloadNeeded: Boolean?
    get() = getEntry("EVENT_RELOAD_NEEDED") as? Boolean
    set(value) {
        // putEntry takes the value first and the key second; assigning null stores null under the
        // key.
        putEntry(value, "EVENT_RELOAD_NEEDED")
    }
