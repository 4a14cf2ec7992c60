/*
 * Keeps arbitrary values in an in-memory map for KeyValueStore; setting a null value removes the
 * key rather than storing null.
 */
package app.counter

import app.state.KeyValueStore

class ValueStore : KeyValueStore {
    private val entries = mutableMapOf<Any, Any>()

    override fun keys(): Set<Any> {
        return entries.keys
    }

    override fun get(key: String): Any? {
        return entries[key]
    }

    override fun <T> set(
        key: Any,
        value: T?
    ) {
        if (value == null) {
            entries.remove(key)
        } else {
            entries[key] = value
        }
    }
}
