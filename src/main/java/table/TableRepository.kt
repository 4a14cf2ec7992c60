package table

/** Data behind table bookings; its view model holds it, and nothing calls a member of it yet. */
interface TableRepository
