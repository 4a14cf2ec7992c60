package app.ticket.impl

import app.auth2.AuthRepository
import app.ticket.api.TicketApi
import data.Repository

/**
 * Tickets (bookings) repository over [TicketApi], handed to BookingsViewModel.
 */
class TicketRepositoryImpl(
    val apiService: TicketApi,
    val authRepository: AuthRepository,
) : Repository
