/*
 * Lowercases a day name and title-cases its first character, so "MONDAY" becomes "Monday" and an
 * empty string stays empty.
 */
package app.event.cancellation

class DayNameFormatter : (String) -> String {
    override fun invoke(day: String): String {
        var dayName = day.lowercase()
        if (dayName.isNotEmpty()) {
            val capitalizedFirstChar = dayName[0].titlecase()
            dayName = capitalizedFirstChar + dayName.substring(1)
        }
        return dayName
    }
}
