package com.jalletia.one.stripe.viewmodel

import androidx.lifecycle.ViewModel
import app.log.DispatcherProvider
import app.payment.repo.StripeRepository

/**
 * View model of card payments, built by the DI graph (ViewModelFactoryMap) with the payment
 * repository; no screen of the tree reads a member of it yet.
 */
class StripeViewModel(
    val dispatchers: DispatcherProvider,
    val repository: StripeRepository,
) : ViewModel()
