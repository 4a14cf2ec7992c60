package data

/** Data behind the tickets (bookings) and gym view models; DI holds it, and nothing calls a member of it yet. */
interface Repository
