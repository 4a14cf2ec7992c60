package app.facility.impl

/** [FacilityDeviceRepository] under the name the DI graph builds it by. */
typealias FacilityDetailsRepositoryImpl = FacilityDeviceRepository
