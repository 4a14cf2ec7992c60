/*
 * Lowercases the string with root-locale rules, then uppercases its first character, so "MONDAY"
 * becomes "Monday"; an empty string is returned unchanged.
 */
package app.galderix.ui

import java.util.Locale

class DayNameCapitalizer : (Any?) -> String {
    override fun invoke(p0: Any?): String {
        val str = p0 as String
        var t: String = str.lowercase(Locale.ROOT)
        var word = t
        if (word.length > 0) {
            val firstChar = word[0].toString().uppercase(Locale.ROOT)
            val remainder = word.substring(1)
            word = firstChar.plus(remainder)
        }
        return word
    }
}
