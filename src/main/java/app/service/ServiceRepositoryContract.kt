package app.service

/**
 * The wellness / services data source handed to WellnessViewModel; [app.qr.logs.ServiceRepository]
 * implements it. No operation is called on it yet.
 */
interface ServiceRepositoryContract
