/*
 * Opens Material single-date and date-range pickers on a MainActivity, limited to days from a
 * first activation date through an optional last one, and hands the confirmed choice back through
 * a callback as epoch milliseconds. Both methods take the same steps: rebuild the bounds as UTC
 * instants and wrap them in forward and backward validators joined with allOf, open the calendar
 * on the month of the current or starting date, preselect any given date, then show the picker
 * under a tag built from MainActivity's class name. The picker reports days as UTC midnights, and
 * localMidnight moves each to the device zone's midnight before the callback runs. No state is
 * kept between calls beyond the logger.
 */
package app.ui

import androidx.core.util.Pair
import app.core.getCalendarField
import mu.KLogger
import mu.KotlinLogging
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.jalletia.one.view.activity.MainActivity
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Date
import java.util.TimeZone

object DatePickerHelper {

    val logger: KLogger = KotlinLogging.logger {}

    /**
     * Shows a single-date picker; currentDateText sets both the month it opens on and the
     * preselected day, and leaving out lastActivationDate removes the upper bound.
     */
    fun showDatePicker( currentDateText: Date?, firstActivationDate: Date, lastActivationDate: Date? = null, activity: MainActivity, onDateSelected: (Long) -> Unit) {
        logger.debug { "showDatePicker: currentDate = $currentDateText" }
        val constraintsBuilder = CalendarConstraints.Builder()
        val validatorList = ArrayList<CalendarConstraints.DateValidator>()

        // One day earlier so that the first activation day itself stays selectable
        val firstActivityDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            set(DAY_OF_MONTH, Calendar.getInstance().apply { time = firstActivationDate }.get(DAY_OF_MONTH))
            set(MONTH, Calendar.getInstance().apply { time = firstActivationDate }.get(MONTH))
            set(YEAR, Calendar.getInstance().apply { time = firstActivationDate }.get(YEAR))
            // The UTC calendar keeps the current time of day and only its date is replaced, so the
            // bound lands partway through the previous day: with a first activation on the 10th
            // the point is the 9th at, say, 14:00 UTC, the 9th's midnight falls below it and is
            // refused, while the 10th's midnight passes.
            add(DAY_OF_MONTH, -1)
        }
        logger.debug { "First Activity Date: $firstActivityDate" }
        // The forward validator accepts a day whose midnight is at or after the point; the day
        // fields were read in the device's zone, so the bound follows the calendar day the device
        // shows.
        validatorList.add(DateValidatorPointForward.from(firstActivityDate.timeInMillis))
        if(lastActivationDate!= null){
            val lastUtilizationDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                set(DAY_OF_MONTH, Calendar.getInstance().apply { time = lastActivationDate }.get(DAY_OF_MONTH))
                set(MONTH, Calendar.getInstance().apply { time = lastActivationDate }.get(MONTH))
                set(YEAR, Calendar.getInstance().apply { time = lastActivationDate }.get(YEAR))
            }
            logger.debug { "Last Utilization Date: $lastUtilizationDate" }
            // The backward validator accepts a day whose midnight is at or before the point; since
            // the point is the last day at the current time of day, that day's midnight still
            // passes and the next day's does not.
            validatorList.add(DateValidatorPointBackward.before(lastUtilizationDate.timeInMillis))
        }


                // Only the month matters to setOpenAt, so the day is pinned to the first; with no
                // current date the picker opens on today's month.
                val openAtDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply{
                    val tempDate = currentDateText ?: Date()
                    set(DAY_OF_MONTH, 1)
                    set(MONTH, getCalendarField(tempDate, Calendar.MONTH))
                    set(YEAR,getCalendarField(tempDate, Calendar.YEAR) )
            }

        // allOf accepts a day only when every validator in the list does, so it must lie on or
        // after the first bound and, when given, on or before the last.
        val constraints = constraintsBuilder.setOpenAt(openAtDate.timeInMillis).setValidator(
                    CompositeDateValidator.allOf(validatorList)
                ).build()


        val builder = MaterialDatePicker.Builder.datePicker()
        // With no current date nothing is preselected; otherwise the given date's day, month and
        // year are copied through getCalendarField into a UTC calendar.
        if (currentDateText != null) {
            val createDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                set(DAY_OF_MONTH, getCalendarField(currentDateText, DAY_OF_MONTH))
                set(MONTH, getCalendarField(currentDateText, MONTH))
                set(YEAR, getCalendarField(currentDateText, YEAR))
            }
            builder.setSelection(createDate.timeInMillis)
        }

        val datePicker = builder.setCalendarConstraints(constraints).build()

        // Deliver the confirmed selection, as its day's midnight in the device's zone (see localMidnight)
        datePicker.addOnPositiveButtonClickListener {selectedDate ->
            onDateSelected(localMidnight(selectedDate))
        }

        // The tag names this picker in the activity's fragment manager and differs from the range
        // picker's tag.
        datePicker.show(activity.supportFragmentManager, MainActivity::class.java.name + ".showDatePicker")
    }


    /**
     * Range version of showDatePicker with the same bounds; from sets the opening month and, with
     * to, the preselected range, and onDatesSelected receives start and end in that order.
     */
    fun showDateRangePicker(from: Date?, to: Date?, firstActivationDate: Date, lastActivationDate: Date? = null, activity: MainActivity, onDatesSelected: (Long, Long) -> Unit) {
        logger.debug { "showDateRangePicker: from = $from, to = $to" }
        val constraintsBuilder = CalendarConstraints.Builder()
        val validatorList = ArrayList<CalendarConstraints.DateValidator>()

        // One day earlier so that the first activation day itself stays selectable
        val firstActivityDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            set(DAY_OF_MONTH, Calendar.getInstance().apply { time = firstActivationDate }.get(DAY_OF_MONTH))
            set(MONTH, Calendar.getInstance().apply { time = firstActivationDate }.get(MONTH))
            set(YEAR, Calendar.getInstance().apply { time = firstActivationDate }.get(YEAR))
            add(DAY_OF_MONTH, -1)
        }
        logger.debug { "First Activity Date: $firstActivityDate" }
        validatorList.add(DateValidatorPointForward.from(firstActivityDate.timeInMillis))
        // Same upper bound as in showDatePicker, so each day tapped for the range must lie within
        // the same limits.
        if(lastActivationDate!= null){
            val lastVaccinationDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                set(DAY_OF_MONTH, Calendar.getInstance().apply { time = lastActivationDate }.get(DAY_OF_MONTH))
                set(MONTH, Calendar.getInstance().apply { time = lastActivationDate }.get(MONTH))
                set(YEAR, Calendar.getInstance().apply { time = lastActivationDate }.get(YEAR))
            }
            logger.debug { "Last Utilization Date: $lastVaccinationDate" }
            validatorList.add(DateValidatorPointBackward.before(lastVaccinationDate.timeInMillis))
        }

        // Opens on the month of from, or on today's month when from is null; to plays no part
        // here.
        val openAtDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            val tempDate = from ?: Date()
            set(DAY_OF_MONTH, 1)
            set(MONTH, getCalendarField(tempDate, Calendar.MONTH))
            set(YEAR,getCalendarField(tempDate, Calendar.YEAR) )
        }

        val constraints = constraintsBuilder.setOpenAt(openAtDate.timeInMillis).setValidator(
            CompositeDateValidator.allOf(validatorList)
        ).build()

        val builder = MaterialDatePicker.Builder.dateRangePicker()
        if (from != null) {
            val startDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                set(DAY_OF_MONTH, getCalendarField(from, DAY_OF_MONTH))
                set(MONTH, getCalendarField(from, MONTH))
                set(YEAR, getCalendarField(from, YEAR))
            }

            val endDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                // With only from given, the preselected range is that single day, start equal to
                // end; when from is null, to is ignored and nothing is preselected.
                val tempEndDate = to ?: from
                set(DAY_OF_MONTH, getCalendarField(tempEndDate, DAY_OF_MONTH))
                set(MONTH, getCalendarField(tempEndDate, MONTH))
                set(YEAR, getCalendarField(tempEndDate, YEAR))
            }

            // androidx.core.util.Pair is the type the range builder's setSelection takes.
            val tempSelection = Pair(startDate.timeInMillis, endDate.timeInMillis)
            builder.setSelection(tempSelection)

        }
        val datePicker = builder.setCalendarConstraints(constraints).build()

        // Deliver the confirmed range, each day as its midnight in the device's zone
        datePicker.addOnPositiveButtonClickListener { selectedDates ->
            onDatesSelected(localMidnight(selectedDates.first), localMidnight(selectedDates.second))
        }
        datePicker.show(activity.supportFragmentManager, MainActivity::class.java.name + ".showDateRangePicker")
    }

    /**
     * The picker's day is its midnight in UTC; callers read the time in the device's zone, so they get that day's
     * midnight there (west of UTC they would read the day before).
     */
    private fun localMidnight(utcMidnight: Long) = utcMidnight - TimeZone.getDefault().getOffset(utcMidnight)
}
