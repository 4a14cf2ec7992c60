package app.parcel.api

/**
 * Retrofit interface of the parcels backend. No endpoint is called yet.
 */
interface ParcelApi
