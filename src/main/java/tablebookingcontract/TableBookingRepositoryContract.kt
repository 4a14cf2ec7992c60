package tablebookingcontract

/** Contract of the table-booking repository; nothing calls a member of it yet. */
interface TableBookingRepositoryContract
