package com.jalletia.one.viewxt

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** The date picker's day rules, given the days as the Material picker hands them: each day's midnight UTC. */
class DateValidatorsTest {
    private fun utcMidnight(day: Int) = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        clear()
        set(2024, Calendar.MARCH, day)
    }.timeInMillis

    @Test
    fun weekdayRulesReadThePickersDaysWestOfUtc() {
        val zone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        Locale.setDefault(Locale.US)
        try {
            // 4 March 2024 is a Monday, 8 March a Friday, 9 March a Saturday.
            val weekdays = DateValidatorWeekdays(null, 0L)
            assertTrue(weekdays.isValid(utcMidnight(4)))
            assertFalse(weekdays.isValid(utcMidnight(9)))
            val noFridays = DateValidatorExcludeDaysOfWeek(arrayListOf("Friday"))
            assertFalse(noFridays.isValid(utcMidnight(8)))
            assertTrue(noFridays.isValid(utcMidnight(9)))
        } finally {
            TimeZone.setDefault(zone)
            Locale.setDefault(locale)
        }
    }
}
