package app.core

import java.util.Date
import java.util.Locale

/** Parses the text with the pattern (e.g. "dd MMM yyyy"); null when it is null or does not match. */
fun String?.parseDate(formatter: String): Date? = parseDate(this, formatter)

/** The date as text in the pattern, e.g. "EEEE" gives the day's name. */
fun Date.format(pattern: String, locale: Locale): String = formatDate(pattern, this, locale)
