package app.payment.api

/** Backend service for card payments; its repository holds it, and nothing calls a member of it yet. */
interface StripeApiService
