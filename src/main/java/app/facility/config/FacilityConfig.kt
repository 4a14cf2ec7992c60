package app.facility.config

/**
 * The facility calls' flag provider under the name the DI graph installs it by: every facility call
 * sends [flags.BooleanProvider.Defaults.current]'s value.
 */
typealias FacilityConfig = flags.BooleanProvider
