package booking.paging

/** Data behind the spaces screen; its view model and DI hold it, and nothing calls a member of it yet. */
interface SpaceRepository
