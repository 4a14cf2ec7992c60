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
import com.selbevia.origo.api.e_2
import hidupdate.ForegroundErrorLogLambda
import app.service.functions.HidUpdateServiceBase
import hidupdate.ScanResultLogLambda
import hidupdate.StartCommandLogLambda
import hidupdate.StartServiceErrorLogLambda
import hidupdate.StartUpdateLambda
import hidupdate.UpdateErrorLogLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lambdas.CompletionLogLambda
import lambdas.ProgressLogLambda
import mu.KLogger
import mu.KotlinLogging
import app.mobileaccess.RefreshLorvoTorLambda
import app.di3.ColorResources
import app.di3.DrawableResources
import app.di3.StringIds
import app.log.DispatcherProvider

/**
 * Foreground service that runs a mobile-keys update and stops itself when the update finishes or
 * fails.
 */
class HidUpdateService : HidUpdateServiceBase(), OrigoLorvoTorProgressCallback {

    private val reporter: KLogger = KotlinLogging.logger {}
    lateinit var mobileAccessManager: LorvoTorSession
    lateinit var dispatchers: DispatcherProvider
    lateinit var notificationManager: NotificationManager
    /**
     * Set from each start intent; false when the intent or its extra is missing.
     */
    private var scanAfterUpdate: Boolean = false

    override fun c(event: e_2?) {
        reporter.debug(ProgressLogLambda(event, 1))
    }

    /**
     * A failed update ends the service right away, removing the foreground notification first.
     */
    override fun e(e: OrigoLorvoTorException?) {
        reporter.error(e, UpdateErrorLogLambda(0))
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * With scanAfterUpdate set, the service stays alive until the key refresh on the IO dispatcher
     * returns its count, and only then stops.
     */
    override fun handleLorvoTorTransactionCompleted() {
        reporter.debug(CompletionLogLambda(this, 1))
        if (scanAfterUpdate) {
            CoroutineScope(dispatchers.mainDispatcher()).launch {
                val count: Int = withContext(Dispatchers.IO, RefreshLorvoTorLambda(mobileAccessManager, this@HidUpdateService, null))
                reporter.debug(ScanResultLogLambda(count))
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        } else {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    companion object {
        val sharedReporter: KLogger = KotlinLogging.logger {}
    }

    /**
     * Always asks for an update without a follow-up scan; a failure to start the service is logged
     * rather than thrown to the caller.
     */
    object HidUpdateStarter {
        fun start(context: Context) {
            try {
                context.startService(Intent(context, HidUpdateService::class.java).putExtra("SCAN_AFTER_UPDATE", false))
            } catch (e: Throwable) { sharedReporter.error(e, StartServiceErrorLogLambda(0)) }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        reporter.debug(StartCommandLogLambda(intent, 0))
        // Read before the base start so the completion callback sees this request's value.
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
        // A refused foreground start is logged and the update still launches.
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                startForeground(-861767983, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                startForeground(-861767983, notification)
            }
        } catch (e: Throwable) {
            reporter.error(e, ForegroundErrorLogLambda(0))
        }
        // The update runs asynchronously; the method returns the base class's start mode at once.
        CoroutineScope(dispatchers.mainDispatcher()).launch(block = StartUpdateLambda(this, null))
        return result
    }
}
