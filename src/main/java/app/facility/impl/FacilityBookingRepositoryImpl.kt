package app.facility.impl

/** [FacilitySettings] under the name the DI graph builds it by. */
typealias FacilityBookingRepositoryImpl = FacilitySettings
