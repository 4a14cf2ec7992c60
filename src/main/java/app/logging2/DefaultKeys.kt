/*
 * Replaces null, empty or whitespace-only text with a dash, so "  " becomes "-".
 */
package app.logging2

object DefaultKeys {
    fun dashIfBlank(value: String?) =
        if (value.isNullOrBlank()) "-"
        else value
}
