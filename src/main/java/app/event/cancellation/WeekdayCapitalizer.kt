/*
 * Lowercases a weekday and title-cases its first character, so "tUESDAY" becomes "Tuesday" and an
 * empty string stays empty.
 */
package app.event.cancellation

class WeekdayCapitalizer : (String) -> String {
    override fun invoke(day: String): String {
        var weekday = day.lowercase()
        if (weekday.isNotEmpty()) {
            val capitalizedFirstChar = weekday[0].titlecase()
            weekday = capitalizedFirstChar + weekday.substring(1)
        }
        return weekday
    }
}
