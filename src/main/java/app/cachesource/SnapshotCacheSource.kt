/*
 * Serves a cache entry from a file: the file is opened on the first source() call and that same
 * source is returned afterwards. close releases the source and the optional disk-cache snapshot;
 * both methods synchronize on the instance.
 */
package app.cachesource

import app.util.Util
import coil.disk.DiskCache
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer
import java.io.IOException

class SnapshotCacheSource(
    val file: Path,
    val fileSystem: FileSystem,
    val key: String?,
    val snapshot: DiskCache.Snapshot?,
) : CacheSource() {
    private var openSource: BufferedSource? = null
    private var closed = false

    override fun metadata(): Metadata2? {
        return null
    }

    @Synchronized
    @Throws(IOException::class)
    override fun source(): BufferedSource {
        // After close, source() throws IllegalStateException instead of reopening the file.
        check(!closed) { "closed" }
        openSource?.also { return it }
        openSource = fileSystem.source(file).buffer()
        return openSource!!
    }

    @Synchronized
    override fun close() {
        closed = true
        openSource?.also { Util.closeQuietly(it) }
        snapshot?.also { Util.closeQuietly(it) }
    }
}
