package app.facility

/** The smart-device repository under the name the DI graph binds it by ([app.facility.impl.FacilityDeviceRepository]). */
typealias FacilityDetailsRepository = app.facility.impl.FacilityRepository
