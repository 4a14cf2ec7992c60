package app.visitor.api

/**
 * Retrofit interface of the visitors backend. No endpoint is called yet.
 */
interface VisitorApi
