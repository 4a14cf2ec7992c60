/*
 * Metadata carrying a single integer code for a cache source.
 */
package app.cachesource

class CodeMetadata(val code: Int) : CacheSource.Metadata2()
