package app.state

/**
 * A key-value store whose values are read back by key.
 */
interface KeyValueStore {
    /**
     * Retrieve a value by key. Casting is done by callers.
     */
    operator fun get(key: String): Any?

    /**
     * Store a value under a key.
     */
    operator fun <T> set(key: Any, value: T?)

    /**
     * Set of currently known keys.
     */
    fun keys(): Set<Any>
}
