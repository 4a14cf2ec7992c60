package app.booking

import androidx.fragment.app.Fragment

/**
 * Debug log lines of the hot-desk cancellation screen (kind 1: the arguments it was opened with)
 * and of the upcoming events list (kind 2: each paging load state it handles).
 */
class ErrorLogger(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "onCreate: arguments = ${(target as? Fragment)?.arguments}"
        else -> "collectLoadState: loadState = $target"
    }
}
