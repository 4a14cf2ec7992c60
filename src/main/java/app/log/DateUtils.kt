package app.log

import app.core.DateFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    @JvmStatic
    fun addDays(date: Date, days : Int) :Date{
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Negative days move backwards; month and year roll over, e.g. Jan 31 plus 1 gives Feb 1.
        calendar.add(Calendar.DATE, days)
        return calendar.time
    }

    @JvmStatic
    fun addMinutes(date: Date, minutes: Int) : Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MINUTE, minutes)
        return calendar.time
    }
    // Parse a date string using the given pattern and locale; returns null on failure.
    @JvmStatic
    fun parseDate(text: String, locale: Locale, format: String = "dd MMM yyyy"): Date? =
        try {
            // parse reads only a leading part of text, so trailing characters are ignored; any
            // exception gives null.
            SimpleDateFormat(format, locale).parse(text)
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    fun truncateField(date: Date, field: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Uses the default time zone; for HOUR_OF_DAY this is midnight local time.
        calendar.set(field, 0) // Set the specified field to 0
        return calendar.time
    }

    // Reset a date to 1970-01-01 while retaining the time component.
    @JvmStatic
    fun resetToEpoch(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Day-of-month is set last, so a Feb 29 input may shift if month were set after date.
        calendar.set(Calendar.YEAR, 1970)
        calendar.set(Calendar.MONTH, 0)
        calendar.set(Calendar.DATE, 1)
        return calendar.time
    }

    // Strip time fields (hour, min, sec, ms), leaving only the date portion.
    @JvmStatic
    fun stripTime(date: Date): Date =
        date
            .let { truncateField(it, Calendar.HOUR_OF_DAY) }
            .let { truncateField(it, Calendar.MINUTE) }
            .let { truncateField(it, Calendar.SECOND) }
            .let { truncateField(it, Calendar.MILLISECOND) }

    // Returns true if date is after (or optionally equal to) the target date.
    // truncateTime=false compares full timestamps; true compares dates only.
    @JvmStatic
    fun isAfterOrEqualOrAfter(
        date: Date,
        targetDate: Date?,
        truncateTime: Boolean,
        inclusive: Boolean,
    ): Boolean {
        if (targetDate == null) return false
        val d1 = if (truncateTime) stripTime(date) else date
        val d2 = if (truncateTime) stripTime(targetDate) else targetDate
        // With truncateTime, 23:00 and 01:00 on the same day compare equal.
        return if (inclusive) d1.time >= d2.time else d1.time > d2.time
    }

    @JvmStatic
    fun isSameDay(one: Date, other: Date) : Boolean{
        // Compares calendar days in the default time zone.
        return stripTime(one).time == stripTime(other).time
    }


    /**
     * Returns "Today", "Yesterday" or "Tomorrow" for dates next to the current day when the
     * default locale is English, else the date formatted with [format].
     */
    @JvmStatic
    fun formatRelative(date: Date, format: String): String {
        val locale = Locale.getDefault()
        // Only the language is checked, so any English region gets the relative words.
        if(locale.language != Locale.ENGLISH.language){
            return DateFormatter.format2(format, date, locale)
        }

        val calendar = Calendar.getInstance()
        val now = Date()
        calendar.time = now
        calendar.add(Calendar.DATE, -1)
        val yesterday = calendar.time
        calendar.time = now
        calendar.add(Calendar.DATE, 1)
        val tomorrow = calendar.time
        return when {
            isSameDay(now, date) -> {
                "Today"
            }
            isSameDay(yesterday, date) -> {
                "Yesterday"
            }
            isSameDay(tomorrow, date) -> {
                "Tomorrow"
            }
            else -> {
                // Uses Locale.US, while the non-English path above uses the default locale.
                SimpleDateFormat(format, Locale.US).format(date)
            }
        }
    }
}
