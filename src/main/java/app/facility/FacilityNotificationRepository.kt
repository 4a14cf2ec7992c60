package app.facility

/** The shuttle-bus repository under the name the DI graph binds it by ([app.facility.impl.FacilityNotifier]). */
typealias FacilityNotificationRepository = booking.paging.ShuttleBusRepository
