package app.facility.config.impl

/** The provider the facility flag starts with, under the name the DI graph builds it by. */
typealias DefaultFacilityConfig = flagproviders.DefaultBooleanProvider
