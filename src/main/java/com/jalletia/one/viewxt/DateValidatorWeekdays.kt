/*
 * Material date picker validator that accepts only Monday to Friday on or after startMillis and,
 * when endMillis is set, on or before it. isValid checks the bounds first and then the weekday in
 * UTC. Both bounds travel through a Parcel, with -1 standing for no end.
 */
package com.jalletia.one.viewxt

import android.os.Parcel
import android.os.Parcelable
import app.ui.LoginLogAction
import com.google.android.material.datepicker.CalendarConstraints
import mu.KotlinLogging
import java.util.Calendar
import java.util.TimeZone

/**
 * Basic [CalendarConstraints.DateValidator] implementation allowing only weekdays
 * ([Calendar.get]([Calendar.DAY_OF_WEEK]) `in [2..6]`) from [startMillis] up to the optional
 * [endMillis].
 */
internal class DateValidatorWeekdays(
    val endMillis: Long?,
    val startMillis: Long,
) : CalendarConstraints.DateValidator {

    init {
        KotlinLogging.logger {}
    }

    override fun describeContents() = 0

    override fun isValid(date: Long): Boolean {
        // Both bounds are inclusive, and with endMillis null only the lower bound applies. For
        // example, with start 1000, date 999 fails and date 1000 goes on to the weekday check.
        if (endMillis != null && ((date < startMillis) || (date > endMillis))) {
            return false
        } else if (date < startMillis) {
            return false
        }
        val day =
            Calendar
                .getInstance(TimeZone.getTimeZone("UTC"))
                .apply { timeInMillis = date }
                .get(Calendar.DAY_OF_WEEK)
                .let { it != Calendar.SATURDAY && it != Calendar.SUNDAY }
        // True for Monday to Friday in UTC, matching the picker's UTC-midnight day values.
        return day
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // createFromParcel reads the values back in this order, so an endMillis of exactly -1
        // comes back as null.
        dest.writeLong(startMillis)
        dest.writeLong(endMillis ?: -1L)
    }

    companion object {
        @JvmField
        val CREATOR = WeekdaysParcelCreator()
    }

    internal class WeekdaysParcelCreator : Parcelable.Creator<DateValidatorWeekdays> {

        /**
         * Arguments are evaluated in the order written, start first, which matches the order
         * writeToParcel uses.
         */
        override fun createFromParcel(parcel: Parcel) =
            DateValidatorWeekdays(
                startMillis = parcel.readLong(),
                endMillis = parcel.readLong().takeIf { it != -1L },
            )

        override fun newArray(size: Int) = arrayOfNulls<DateValidatorWeekdays?>(size)
    }
}
