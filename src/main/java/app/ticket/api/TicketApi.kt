package app.ticket.api

/**
 * Retrofit interface of the tickets backend. No endpoint is called yet.
 */
interface TicketApi
