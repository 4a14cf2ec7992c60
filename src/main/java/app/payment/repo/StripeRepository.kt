package app.payment.repo

/** Contract of the card-payment repository; nothing calls a member of it yet. */
interface StripeRepository
