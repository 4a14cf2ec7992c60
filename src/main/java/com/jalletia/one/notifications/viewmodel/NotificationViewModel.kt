package com.jalletia.one.notifications.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.log.DispatcherProvider
import app.notifications.loading.NotificationLoader
import app.notifications.loading.NotificationsListLoader
import com.jalletia.common.model.Resource
import com.jalletia.one.notifications.model.Notification
import kotlinx.coroutines.launch
import mu.KotlinLogging

import notifications.NotificationRepository

/**
 * Serves the notification inbox: the paged list comes straight from [repository]; reading one
 * notification and reading all go through the loaders, each into a new LiveData.
 */
class NotificationViewModel(
    val dispatchers: DispatcherProvider,
    val repository: NotificationRepository,
) : ViewModel() {

    init {
        // Registration runs in init, before any caller can touch dispatchers or repository.
        KotlinLogging.logger {}
    }

    /** Loads (and acknowledges) the notification with [notificationId]. */
    fun loadNotification(notificationId: Long): MutableLiveData<Resource<Notification>> =
        MutableLiveData<Resource<Notification>>().also { result ->
            viewModelScope.launch(dispatchers.main()) {
                NotificationLoader(result, this@NotificationViewModel, notificationId).load()
            }
        }

    /** Marks every notification read. */
    fun readAll(): MutableLiveData<Resource<List<Notification>>> =
        MutableLiveData<Resource<List<Notification>>>().also { result ->
            viewModelScope.launch(dispatchers.main()) {
                NotificationsListLoader(result, this@NotificationViewModel).load()
            }
        }
}
