/*
 * Runs the mobile-access key update as a started foreground service. Each start reads whether to
 * rescan afterwards, shows a low-importance notification and launches the update on the main
 * dispatcher, passing the service as the progress callback. Outcomes arrive through the three
 * handle methods. Failure and completion remove the notification and stop the service; completion
 * first refreshes keys on the IO dispatcher when a rescan was requested. Outside code starts and
 * stops the service through the companion functions and HidUpdateStarter.
 */
package com.jalletia.one.service

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.content.pm.ServiceInfo
import com.jalletia.mobileaccess.LorvoTorSession
import com.jalletia.one.viewxt.Notifications
import com.selbevia.origo.api.OrigoLorvoTorException
import com.selbevia.origo.api.OrigoLorvoTorProgressCallback
import com.selbevia.origo.api.ProgressEventWrapper
import app.booking.ui.ActionLambda
import app.booking.ui.DialogActionLambda
import app.service.functions.ForegroundLambda
import app.service.functions.HidUpdateServiceBase
import app.service.functions.IntentFlowLambda
import app.service.functions.MonitorStartLambda
import app.service.functions.ScanResultsLambda
import app.service.functions.StartServiceLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mu.KLogger
import mu.KotlinLogging
import app.mobileaccess.MainThreadRunner
import app.di3.ColorResources
import app.di3.DrawableResources
import app.di3.StringIds
import app.log.DispatcherProvider

class HidUpdateService : HidUpdateServiceBase(), OrigoLorvoTorProgressCallback {

    private val reporter: KLogger = KotlinLogging.logger {}
    /**
     * mobileAccessManager and dispatchers must be assigned before the first onStartCommand, which
     * uses both; otherwise accessing them throws UninitializedPropertyAccessException.
     */
    lateinit var mobileAccessManager: LorvoTorSession
    lateinit var dispatchers: DispatcherProvider
    lateinit var notificationManager: NotificationManager
    @JvmField
    var scanAfterUpdate: Boolean = false

    override fun handleLorvoTorTransactionProgress(event: ProgressEventWrapper?) {
        reporter.debug(DialogActionLambda(event, 1))
    }

    /**
     * Also called with null when the client is not initialised; both paths remove the foreground
     * notification and stop the service.
     */
    override fun handleLorvoTorTransactionFailed(e: OrigoLorvoTorException?) {
        reporter.error(e, MonitorStartLambda(0))
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun handleLorvoTorTransactionCompleted() {
        reporter.debug(ActionLambda(this, 1))
        if (scanAfterUpdate) {
            CoroutineScope(dispatchers.mainDispatcher()).launch {
                // The refresh runs on the IO dispatcher; its returned count is only logged, and
                // the service stops after the refresh returns.
                val count: Int = withContext(Dispatchers.IO) { MainThreadRunner.refreshLorvoTor(mobileAccessManager, this@HidUpdateService) }
                reporter.debug(ScanResultsLambda(count))
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        } else {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    companion object {
        /**
         * The companion and starter functions have no service instance, so they log through this
         * logger.
         */
        val sharedReporter: KLogger = KotlinLogging.logger {}

        /**
         * Starts an update that rescans the keys when it completes; like [HidUpdateStarter.start],
         * a refused start is only logged.
         */
        fun schedule(context: Context) {
            try {
                context.startService(Intent(context, HidUpdateService::class.java).putExtra("SCAN_AFTER_UPDATE", true))
            } catch (e: Throwable) { sharedReporter.error(e, StartServiceLambda(0)) }
        }

        /** Ends a running update, removing its notification; does nothing when none runs. */
        fun stop(context: Context) {
            context.stopService(Intent(context, HidUpdateService::class.java))
        }

        /** A failed sign-in leaves nobody signed in, so no key update may go on. */
        fun onLoginError(context: Context) = stop(context)
    }

    /**
     * Same start path as schedule, but with the rescan flag set to false.
     */
    object HidUpdateStarter {
        fun start(context: Context) {
            try {
                context.startService(Intent(context, HidUpdateService::class.java).putExtra("SCAN_AFTER_UPDATE", false))
            } catch (e: Throwable) { sharedReporter.error(e, StartServiceLambda(0)) }
        }
    }

    /**
     * Binding is refused by returning null, so the service can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned here because onStartCommand, which runs after onCreate, cancels and replaces
        // the notification through it.
        notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        reporter.debug(IntentFlowLambda(intent, 0))
        // A null intent or a missing extra means no rescan.
        scanAfterUpdate = intent?.getBooleanExtra("SCAN_AFTER_UPDATE", false) ?: false
        val result = super.onStartCommand(intent, flags, startId)
        // id of the ongoing update notification
        notificationManager.cancel(-861767983)
        val notification = Notifications.buildNotification(
            applicationContext,
            Notifications.Importance.LOW,
            DrawableResources.ic_notification_icon,
            ColorResources.app_primary,
            applicationContext.getString(StringIds.hid_update_notification_title),
            applicationContext.getString(StringIds.hid_update_notification_text),
            null,
        )
        try {
            // From API 29 the data-sync foreground type is passed; older versions use the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= 29) {
                startForeground(-861767983, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                startForeground(-861767983, notification)
            }
        } catch (e: Throwable) {
            reporter.error(e, ForegroundLambda(0))
        }
        // The update runs asynchronously; the method returns the base class's start mode at once. With the
        // SDK's client not initialised no update can run or report back, so the service ends as on a failed one.
        CoroutineScope(dispatchers.mainDispatcher()).launch {
            if (mobileAccessManager.lorvoTorFactory.isInitialized) mobileAccessManager.updateEndpoint(this@HidUpdateService)
            else handleLorvoTorTransactionFailed(null)
        }
        return result
    }
}
