/*
 * Puts the Cache interface over a DiskLruCache. Each key is replaced by a hash before it reaches
 * the delegate. Editor and Snapshot wrap the delegate's own types. A Snapshot can be turned into
 * an Editor, and committing an Editor reads the entry back as a new Snapshot.
 */
package cache

import kotlinx.coroutines.CoroutineDispatcher
import ui.ByteString.Companion.encodeUtf8
import ui.FileSystem
import ui.Path

class DiskCache(
    maxSize: Long,
    dispatcher: CoroutineDispatcher,
    override val fileSystem: FileSystem,
    directory: Path,
) : Cache {

  private val delegate: DiskLruCache = DiskLruCache(
      fileSystem = fileSystem,
      directory = directory,
      maxSize = maxSize,
      dispatcher = dispatcher,
  )

  // Keys are stored under the hex SHA-256 digest of their UTF-8 bytes.
  override fun edit(key: String): Editor? {
    // SHA-256 in hex always gives a 64-character name, whatever the key's length or content. A
    // null editor from the delegate is returned as null.
    val editor = delegate.edit(key.encodeUtf8().digest("SHA-256").hex())
    return if (editor != null) Editor(editor) else null
  }

  override fun get(key: String): Snapshot? {
    val snapshot = delegate.get(key.encodeUtf8().digest("SHA-256").hex())
    return if (snapshot != null) Snapshot(snapshot) else null
  }

  class Editor(private val entry: DiskLruCache.Editor) {

    fun commit(): Snapshot? {
      // Completing the edit and reading the key back both happen while holding the cache's
      // monitor, so they run together with respect to other code that locks the same object.
      return synchronized(entry.diskLruCache) {
        entry.complete(true)
        val snapshot = entry.diskLruCache.get(entry.entry.key)
        if (snapshot != null) Snapshot(snapshot) else null
      }
    }

    fun newSink() = entry.newSink(0)
  }

  class Snapshot(private val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {

    override fun edit(): Editor? {
      return synchronized(snapshot.diskLruCache) {
        // The snapshot is closed before an editor is opened for its key, inside the same lock.
        snapshot.close()
        val edit = snapshot.diskLruCache.edit(snapshot.entry.key)
        if (edit != null) Editor(edit) else null
      }
    }

    override fun close() {
      snapshot.close()
    }

    override val data: Path
      get() {
        // Reading a path after close throws IllegalStateException; the data file is index 1 and
        // the metadata file is index 0.
        check(!snapshot.closed) { "snapshot is closed" }
        return snapshot.entry.files[1]
      }

    override val metadata: Path
      get() {
        check(!snapshot.closed) { "snapshot is closed" }
        return snapshot.entry.files[0]
      }
  }
}
