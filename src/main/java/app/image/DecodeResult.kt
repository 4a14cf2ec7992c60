/*
 * Holds a decode outcome's cache key, optional MIME type and data source.
 */
package app.image

import app.cachesource.CacheSource
import coil.decode.DataSource

data class DecodeResult(val key: CacheSource, val mimeType: String?, val dataSource: DataSource) : ImageResult()
