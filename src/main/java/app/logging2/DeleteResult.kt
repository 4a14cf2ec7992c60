/*
 * Result of a delete: a success flag and any exception that was caught.
 */
package app.logging2

data class DeleteResult(
    val isSuccessful: Boolean,
    val exception: java.lang.Exception?
)
