package app.locker.paging

/**
 * The smart-locker data source (locker requests and their feedback, paged per tab) that the DI
 * graph hands out; [app.locker.data.LockerRequestRepository] implements it. No operation is
 * called on it yet.
 */
interface LanleNexRepository
