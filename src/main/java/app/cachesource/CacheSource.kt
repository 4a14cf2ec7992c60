/*
 * Defines a closeable cache entry that yields its body as a buffered okio source, plus optional
 * metadata.
 */
package app.cachesource

import okio.BufferedSource
import java.io.Closeable
import java.io.IOException

abstract class CacheSource : Closeable {
    /** Returns the metadata of this source, or null if it has none. */
    abstract fun metadata(): Metadata2?

    @Throws(IOException::class)
    abstract fun source(): BufferedSource

    abstract class Metadata2
}
