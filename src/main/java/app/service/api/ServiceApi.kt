package app.service.api

/**
 * Retrofit interface of the wellness / services backend. No endpoint is called yet.
 */
interface ServiceApi
