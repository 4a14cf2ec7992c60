package app.core

import app.log.DateUtils
import app.logging2.SessionPrefs
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Dates as the review prompt and booking lists store, parse and compare them. */
class DateFormattingTest {
    @Test
    fun storedDatesParseFormatAndCompareByDay() {
        // Zero millis and a null date are "no value" and format as empty text.
        assertEquals("", formatMillis(0L, "dd MMM yyyy", Locale.US))
        assertEquals("", formatDate("dd MMM yyyy", null, Locale.US))

        val parsed = SessionPrefs.logger("01 Mar 2024", "dd MMM yyyy")!!
        assertEquals("01 Mar 2024", formatDate("dd MMM yyyy", parsed, Locale.US))
        assertNull(SessionPrefs.logger("not a date", "dd MMM yyyy"))
        assertNull(SessionPrefs.logger(null, "dd MMM yyyy"))

        // A review on 1 Mar 2024 is due 90 days later, on 30 May; the due day itself counts.
        val due = DateUtils.addDays(parsed, 90)
        assertEquals(Calendar.MAY, getCalendarField(due, Calendar.MONTH))
        assertEquals(30, getCalendarField(due, Calendar.DAY_OF_MONTH))
        val dueEvening = DateUtils.addMinutes(due, 20 * 60)
        assertTrue(DateUtils.isAfterOrEqualOrAfter(dueEvening, due, true, true))
        assertFalse(DateUtils.isAfterOrEqualOrAfter(due, dueEvening, false, true))
    }
}
