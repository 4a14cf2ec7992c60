package app.parcel

/**
 * The parcels data source handed to SystemViewModel (in the DI graph, parcelRepository). No
 * operation is called on it yet.
 */
interface ParcelRepository
