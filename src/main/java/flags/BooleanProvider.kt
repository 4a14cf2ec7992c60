package flags

import flagproviders.DefaultBooleanProvider

interface BooleanProvider {
    val enabled: Boolean?

    companion object Defaults {
        // Mutable default that callers may replace; starts as a DefaultBooleanProvider built with
        // 0.
        var implementation: BooleanProvider = DefaultBooleanProvider(0)

        /** The same provider under the name the DI graph installs it by (app.facility.config.FacilityConfig). */
        var current: BooleanProvider
            get() = implementation
            set(value) { implementation = value }
    }
}
