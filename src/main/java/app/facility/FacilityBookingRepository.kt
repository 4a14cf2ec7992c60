package app.facility

/** The spaces repository under the name the DI graph binds it by ([app.facility.impl.FacilitySettings]). */
typealias FacilityBookingRepository = booking.paging.SpaceRepository
