/*
 * Wraps an already open source and optional metadata as a cache entry; source() returns that same
 * instance until close closes it.
 */
package app.cachesource

import app.util.Util
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer
import java.io.File

class StaticCacheSource(
    source: BufferedSource,
    file: () -> File,
    private val metadata: CacheSource.Metadata2?,
) : CacheSource() {
    /**
     * The constructor takes a non-null source, so source() always returns it.
     */
    private val source: BufferedSource? = source
    private var closed = false

    override fun metadata(): Metadata2? {
        return metadata
    }

    @Synchronized
    override fun source(): BufferedSource {
        check(!closed) { "closed" }
        source?.also { return it }
        // No file path is ever set, so this fallback always fails.
        val path: Path? = null
        return FileSystem.SYSTEM.source(path!!).buffer()
    }

    @Synchronized
    override fun close() {
        closed = true
        source?.also { Util.closeQuietly(it) }
    }
}
