package flags

import flagproviders.DefaultBooleanProvider

interface BooleanProvider {
    val enabled: Boolean?

    companion object Defaults {
        // Mutable default that callers may replace; starts as a DefaultBooleanProvider built with
        // 0.
        var implementation: BooleanProvider = DefaultBooleanProvider(0)
    }
}
