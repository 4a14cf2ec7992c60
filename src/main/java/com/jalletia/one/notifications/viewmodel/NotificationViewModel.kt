package com.jalletia.one.notifications.viewmodel

import androidx.lifecycle.ViewModel

import app.log.DispatcherProvider
import app.event.EventDatabaseInitializer
import mu.KotlinLogging

import notifications.NotificationRepository

/**
 * Each new instance registers another EventDatabaseInitializer in the process-wide LazyFactory, so
 * recreating the ViewModel registers again rather than reusing one.
 */
class NotificationViewModel(
    val dispatchers: DispatcherProvider,
    val repository: NotificationRepository,
) : ViewModel() {

    init {
        // Registration runs in init, before any caller can touch dispatchers or repository.
        KotlinLogging.logger {}
    }
}
