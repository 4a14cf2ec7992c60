package app.event.paging

/** Kind 1: the request key of a fragment result as it arrives. */
class StringLogMessage(private val value: String?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "onFragmentResult: requestKey = $value"
}
