package com.jalletia.one.feedback.viewmodel

import androidx.lifecycle.ViewModel
import app.mobileaccess.ScanLogSupplier
import app.log.DispatcherProvider
import app.feedback.FeedbackSource
import mu.KotlinLogging

/**
 * Exposes the feedback dispatcher provider and source as plain JVM fields.
 */
class FeedbackViewModel(
        @JvmField val dispatchers: DispatcherProvider,
        @JvmField val repository: FeedbackSource,
) : ViewModel() {

    init {
        LazyFactory.create { ScanLogSupplier() }
    }

}
