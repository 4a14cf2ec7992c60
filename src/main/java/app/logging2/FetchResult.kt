/*
 * Result of a fetch: a success flag, an optional token and an optional exception.
 */
package app.logging2

data class FetchResult(
    val isSuccessful: Boolean,
    val token: String?,
    val exception: java.lang.Exception?
)
