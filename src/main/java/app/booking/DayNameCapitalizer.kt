/*
 * Lowercases a day name and then title-cases its first character, so MONDAY becomes Monday.
 */
package app.booking

class DayNameCapitalizer : Function1<String, String> {
    override fun invoke(day: String): String =
        day.lowercase().replaceFirstChar { it.titlecase() }
}
