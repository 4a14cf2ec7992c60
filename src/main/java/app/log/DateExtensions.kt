package app.log

import java.util.Date

/** This date moved by the given number of minutes (negative moves it back). */
fun Date.minutes(minutes: Int): Date = DateUtils.addMinutes(this, minutes)

/** This date with every field below the given Calendar field cleared. */
fun Date.truncate(field: Int): Date = DateUtils.truncateField(this, field)
