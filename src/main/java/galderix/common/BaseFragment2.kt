package galderix.common

/** Log message; [kind] 1 tells that a lift info flow has completed. */
class BaseFragment2(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> "observeLiftInfo: flow completed"
        else -> "completed"
    }
}
