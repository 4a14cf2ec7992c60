package app.facility

/** The booking repository under the name the DI graph binds it by ([app.facility.impl.FacilityRepositoryImpl]). */
typealias FacilityRepository = booking.paging.BookingRepository
