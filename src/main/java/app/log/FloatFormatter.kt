/*
 * Formats a float with the default locale's NumberFormat, then strips trailing zeros when the text
 * contains that locale's decimal separator.
 */
package app.log

import java.text.DecimalFormatSymbols
import java.text.NumberFormat

fun formatFloat(value: Float): String {
    var str = NumberFormat.getInstance().format(value)
    // Drop trailing zeros after the decimal separator
    if (str.contains(DecimalFormatSymbols.getInstance().decimalSeparator)) {
        var last = str.length - 1
        while (last >= 0) {
            if (str[last] != '0') {
                // Steps back past the last non-zero character so subSequence keeps it; for "3.20",
                // last stops at index 2 and "3.2" remains.
                last++
                break
            }
            last--
        }
        str = str.subSequence(0, last).toString()
    }
    return str
}
