package app.cache.key

import coil.request.Options as ConstantHolder
import java.io.File

/**
 * A [CacheKeyer] that maps a [File] to its path.
 *
 * @param includeLastModified If `true` the file's [File.lastModified] property is included in the
 *   cache key.
 */
class FileCacheKeyer(val includeLastModified: Boolean) : CacheKeyer<File> {

    /**
     * Including the modification time makes the key change when the file is rewritten in place, so
     * an edited file is not served from a stale entry.
     */
    override fun key(data: File, holder: ConstantHolder) =
        if (includeLastModified) "${data.path}:${data.lastModified()}" else data.path
}
