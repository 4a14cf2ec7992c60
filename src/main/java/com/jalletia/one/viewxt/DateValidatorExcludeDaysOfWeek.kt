/*
 * Material date picker validator that rejects dates whose weekday name, in the default locale, is
 * in a given list. isValid reads the weekday of the date in UTC, uppercases it and checks it
 * against the list, which is uppercased once at construction. The list travels through a Parcel by
 * writeToParcel and DaysOfWeekParcelCreator.
 */
package com.jalletia.one.viewxt

import android.os.Parcel
import android.os.Parcelable
import app.ui.DateInputAction
import app.ui.SystemUiLogAction
import com.google.android.material.datepicker.CalendarConstraints
import mu.KotlinLogging
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Basic [CalendarConstraints.DateValidator] implementation doing a simple equality comparison
 * between the uppercase day name of the selected date (in the default [Locale]) and the supplied
 * uppercase day names to exclude.
 */
internal class DateValidatorExcludeDaysOfWeek(
    private val excludedDaysOfWeek: ArrayList<String>,
) : CalendarConstraints.DateValidator {

    // [Calendar] properties
    private val locale = Locale.getDefault()

    private val lazyValue = KotlinLogging.logger {}

    /**
     * Both sides are uppercased, so "saturday" and "SATURDAY" exclude the same day.
     */
    val excludedDaysUpper = excludedDaysOfWeek.map { it.uppercase() }

    override fun describeContents() = 0

    override fun isValid(date: Long): Boolean {
        // Example: date 0 is Thursday 1 January 1970 in UTC; with an English default locale, day
        // is "THURSDAY", so a list holding "Thursday" makes that date invalid.
        val day =
            Calendar
                .getInstance(TimeZone.getTimeZone("UTC"))
                .apply { timeInMillis = date }
                .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale)
                ?.uppercase()
                .orEmpty()
        lazyValue.debug(DateInputAction(0, day, this))
        return !excludedDaysUpper.contains(day)
    }

    /**
     * Only the raw names are written, not the locale, so a recreated validator uses whatever
     * default locale applies when it is rebuilt.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) = dest.writeStringList(excludedDaysOfWeek)

    companion object {
        @JvmField
        val CREATOR = DaysOfWeekParcelCreator()
    }

    internal class DaysOfWeekParcelCreator : Parcelable.Creator<DateValidatorExcludeDaysOfWeek> {

        override fun createFromParcel(parcel: Parcel): DateValidatorExcludeDaysOfWeek? {
            val daysOfWeek = ArrayList<String>().apply { parcel.readStringList(this) }
            return DateValidatorExcludeDaysOfWeek(daysOfWeek)
        }

        override fun newArray(size: Int) = arrayOfNulls<DateValidatorExcludeDaysOfWeek?>(size)
    }
}
