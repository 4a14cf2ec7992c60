/*
 * Maps a string to its first character alone, uppercased; empty input throws.
 */
package app.log

class CapitalizeFirst : (String) -> String {

    override fun invoke(text: String): String {
        return text[0].toString().uppercase()
    }
}
