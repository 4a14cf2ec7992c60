package app.ui

/** Lazy log message with the minute after rounding to the picker's interval. */
class RoundedMinuteLogSupplier(val minute: String, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "adjustInitialTime: roundedMinute = $minute"
}
