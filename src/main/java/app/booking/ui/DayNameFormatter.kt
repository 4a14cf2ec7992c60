package app.booking.ui

import java.util.Locale

class DayNameFormatter(
    val mode: Int
) : Function1<Any?, Any?> {
    // mode 0 builds an animated content transition; any other mode capitalises a day name
    override operator fun invoke(value: Any?): Any? {
        // In mode 0 the value argument is ignored.
        when (mode) {
            0 -> {
                val enterTransition = d0.o0_2.c(null, 3).b(d0.o0_2.b())
                val exitTransition = d0.o0_2.d(null, 3).b(d0.o0_2.f())
                return d0.m0_2(enterTransition, exitTransition)
            }
            else -> {
                // The whole string is lowercased with the root locale first, so "MONDAY" becomes
                // "Monday".
                var target = (value as String).lowercase(Locale.ROOT)
                // An empty string is returned unchanged.
                if (target.isNotEmpty()) {
                    // titlecase is used instead of uppercase for the first character.
                    val firstChar = target[0].titlecase()
                    val tail = target.substring(1)
                    target = firstChar + tail
                }
                return target
            }
        }
    }
}
