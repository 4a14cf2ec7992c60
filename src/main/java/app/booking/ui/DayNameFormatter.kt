/*
 * A single function object with two fixed behaviours, chosen by mode when it is constructed. Both
 * results come back as Any?, so callers must cast them.
 */
package app.booking.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import java.util.Locale

class DayNameFormatter(
    val mode: Int
) : Function1<Any?, Any?> {
    // mode 0 builds an animated content transition; any other mode capitalises a day name
    override operator fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val enterTransition = fadeIn() + slideInVertically()
                val exitTransition = fadeOut() + slideOutVertically()
                // Mode 0 ignores value and builds a new transform on each call.
                return enterTransition togetherWith exitTransition
            }
            else -> {
                // A null or non-String value makes this cast throw. For example, "MONDAY" becomes
                // "monday" and then "Monday".
                var target = (value as String).lowercase(Locale.ROOT)
                // This guard stops an empty string from being indexed at 0, so an empty string is
                // returned unchanged.
                if (target.isNotEmpty()) {
                    val firstChar = target[0].titlecase()
                    val tail = target.substring(1)
                    target = firstChar + tail
                }
                return target
            }
        }
    }
}
