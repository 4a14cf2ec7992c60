package app.booking

// Log lines of the bookings tab's permission check (BookingPermissionHandler), built only when the
// debug log is read.

/** Loading the configuration ended; [showNoConnection] tells whether the no-connection view shows. */
class LoadingAction(private val showNoConnection: Boolean) : () -> Any? {
    override fun invoke(): Any? = "initialize: showNoConnection = $showNoConnection"
}

/** Whether the user holds the BOOK_FACILITY permission. */
class BookingEnabledAction(private val enabled: Boolean) : () -> Any? {
    override fun invoke(): Any? = "initialize: bookFacilityPermission = $enabled"
}

/** Kind 0: whether the facility booking add-on is on for the office. */
class AddOnEnabledAction(private val enabled: Boolean, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "initialize: facilityBookingAddOn = $enabled"
}
