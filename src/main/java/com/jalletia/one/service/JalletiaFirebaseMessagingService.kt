package com.jalletia.one.service

import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.auth2.AuthRepository
import app.config.BuildConfigWrapper
import app.di3.ColorResources
import app.di3.DrawableResources
import app.service.functions.DispatchLambdaA
import app.service.functions.FirebaseMessagingServiceBase
import app.service.functions.FragmentUrlLambda
import app.service.functions.MainActivityLambda
import app.service.functions.MessageBodyLambda
import app.service.functions.MessageUrlLambda
import app.service.functions.NotificationIdLambda
import app.service.functions.ProcessNotificationIdLambda
import app.service.functions.PushTypeLambda
import app.service.functions.RemoteNotificationLambda
import app.service.functions.TitleLambda
import app.ui.callbacks.AnalyticsBaseFragment
import com.google.firebase.messaging.RemoteMessage
import com.jalletia.one.JalletiaApp
import com.jalletia.one.auth.model.RegistrationToken
import com.jalletia.one.view.activity.SplashActivity
import com.jalletia.one.viewxt.Notifications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mu.KotlinLogging

/**
 * Receives the app's pushes (declared in the manifest): a new token is registered with the
 * backend, a logout push ends the session, and every other push is shown in its notification
 * channel and handed to the screen in front.
 */
class JalletiaFirebaseMessagingService : FirebaseMessagingServiceBase() {

    lateinit var authRepository: AuthRepository

    lateinit var buildConfig: BuildConfigWrapper

    private val logger = KotlinLogging.logger {}

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNewToken(token: String) {
        logger.debug(DispatchLambdaA(token, 0))
        // Only a signed-in device is registered (the repository's isLoggedIn() answers whether the session
        // has expired); sign-in registers the token itself.
        if (authRepository.isLoggedIn()) return
        scope.launch {
            try {
                authRepository.registerDevice(RegistrationToken(token, buildConfig.applicationId))
            } catch (e: Exception) {
                logger.error(e) { "onNewToken: registration failed" }
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        logger.debug(MessageUrlLambda(message, 0))
        processMessage(message)
    }

    fun processMessage(message: RemoteMessage) {
        logger.debug(MainActivityLambda(message, 0))
        logger.debug(MessageBodyLambda(message, 0))
        val data = message.data
        val pushMessageType = data[KEY_PUSH_MESSAGE_TYPE]
        logger.debug(PushTypeLambda(pushMessageType, 0))
        // A missing or non-numeric id becomes 0.
        val notificationId = data[KEY_ID]?.toLongOrNull() ?: 0L
        logger.debug(ProcessNotificationIdLambda(notificationId))

        val app = application as JalletiaApp
        if (pushMessageType == TYPE_LOGOUT) {
            LogoutRedirectTask(app, this).run()
            return
        }
        val notification = message.notification
        val title = notification?.title ?: data[KEY_TITLE] ?: ""
        val body = notification?.body ?: data[KEY_BODY] ?: ""
        showNotification(title, body, data, notificationId)
        if (pushMessageType == TYPE_ALERT) {
            updateAlertNotification(app, notification, title, body, notificationId)
        }
    }

    /** Hands an alert to the screen in front, if one is shown. */
    fun updateAlertNotification(
        app: JalletiaApp,
        remoteNotification: RemoteMessage.Notification?,
        title: String,
        body: String,
        notificationId: Long
    ) {
        logger.debug(RemoteNotificationLambda(remoteNotification, 0))
        logger.debug(TitleLambda(title, 0))
        logger.debug(NotificationIdLambda(notificationId))
        val activity = app.pendingJob ?: return
        activity.runOnUiThread {
            val currentFragment = activity.supportFragmentManager.fragments
                .lastOrNull { it.isVisible } as? AnalyticsBaseFragment
            logger.debug(FragmentUrlLambda(currentFragment, 0))
            currentFragment?.onAlertNotificationReceived(remoteNotification, title, body, notificationId)
        }
    }

    /** Tapping the notification starts the app with the push's data as extras. */
    private fun showNotification(title: String, body: String, data: Map<String, String>, notificationId: Long) {
        val intent = Intent(this, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            data.forEach { (key, value) -> putExtra(key, value) }
        }
        val notification = Notifications.buildNotification(
            applicationContext,
            Notifications.Importance.HIGH,
            DrawableResources.ic_notification_icon,
            ColorResources.app_primary,
            title,
            body,
            intent
        )
        NotificationManagerCompat.from(this).notify(notificationId.toInt(), notification)
    }

    private companion object {
        const val KEY_PUSH_MESSAGE_TYPE = "pushMessageType"
        const val KEY_ID = "id"
        const val KEY_TITLE = "title"
        const val KEY_BODY = "body"
        const val TYPE_ALERT = "ALERT"
        const val TYPE_LOGOUT = "LOGOUT"
    }
}
