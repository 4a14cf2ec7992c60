package app.facility

/** The places repository under the name the DI graph binds it by ([app.facility.impl.FacilityCoordinator]). */
typealias FacilityCoordinatorRepository = booking.paging.PlaceRepository
