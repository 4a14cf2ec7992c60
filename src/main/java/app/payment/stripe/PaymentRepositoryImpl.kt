/*
 * Implements StripeRepository, keeping a Stripe API service and an auth repository as private
 * fields for its members.
 */
package app.payment.stripe

import app.auth2.AuthRepository
import app.payment.api.StripeApiService
import app.payment.repo.StripeRepository
import mu.KotlinLogging

class PaymentRepositoryImpl(
    private val stripeApiService: StripeApiService,
    private val authRepository: AuthRepository,
) : StripeRepository {

    init {
        KotlinLogging.logger {}
    }

}
