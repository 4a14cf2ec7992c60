package tablebookingapi

/** Backend service for table bookings; its repository holds it, and nothing calls a member of it yet. */
interface TableBookingApiService
