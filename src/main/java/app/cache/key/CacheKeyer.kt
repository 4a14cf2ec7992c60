package app.cache.key

import coil.request.Options as ConstantHolder

/** Creates a cache key for a piece of data; the key may be `null`. */
interface CacheKeyer<T : Any> {

    /**
     * A null result means the data has no cache key.
     */
    fun key(data: T, holder: ConstantHolder): String?

}
