package app.booking

/** Log line of the bookings tab's connection check on resume. */
class ConnectionStateEvent(private val isOnline: Boolean) : () -> Any? {
    override fun invoke(): Any? = "onResume: isOnline = $isOnline"
}
