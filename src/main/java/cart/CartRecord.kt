package cart

/**
 * Data-access contract of the cart database (CartDb); CartDb_Impl registers it with no required
 * type converters. The app calls no query through it yet.
 */
interface CartRecord
