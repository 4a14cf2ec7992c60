package galderix.booking.paging

/** Kind 3: the booking details screen is asked to refresh. */
class RefreshSignal(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "refresh: requested"
}
