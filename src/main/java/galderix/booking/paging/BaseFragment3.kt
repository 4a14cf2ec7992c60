package galderix.booking.paging

/** Log message about a database reference; [kind] 1 is the lift info reference being observed. */
class BaseFragment3(private val reference: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> "observeLiftInfo: reference = $reference"
        else -> "reference = $reference"
    }
}
