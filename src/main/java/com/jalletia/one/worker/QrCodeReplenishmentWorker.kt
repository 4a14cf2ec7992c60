package com.jalletia.one.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import app.auth2.AuthRepository
import mu.KotlinLogging
import logging.LoggingCallback
import messages.AccountFragment
import messages.DateChangeCallback
import app.qrcode.QrCodeSource
import app.di3.ColorResources
import app.di3.DrawableResources
import app.di3.StringIds
import app.log.DispatcherProvider

import com.jalletia.one.viewxt.Notifications

import app.worker2.replenishWorkLambda
import kotlinx.coroutines.withContext

/**
 * Worker responsible for replenishing QR codes for the user.
 *
 * @property authRepository Repository for checking authentication status
 * @property qrRepository Repository for fetching and storing QR codes
 * @property dispatchers Coroutine dispatchers for different execution contexts
 */
class QrCodeReplenishmentWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    internal val authRepository: AuthRepository,
    val qrRepository: QrCodeSource,
    @JvmField val dispatchers: DispatcherProvider
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Built once per worker instance; the four registrations happen at construction, before doWork
     * runs.
     */
    internal val registry = KotlinLogging.logger {}.apply {
        debug { "init: appContext = $appContext" }
        debug(DateChangeCallback(workerParams, 1))
        debug(AccountFragment(this@QrCodeReplenishmentWorker, 1))
        debug { "init: dispatchers = $dispatchers" }
    }

    /**
     * Executes the QR code replenishment work on the default dispatcher.
     */
    override suspend fun doWork(): Result {
        val log = LoggingCallback(1)
        // A new logging callback is registered on every doWork call, so retries add further
        // callbacks to the same registry.
        registry.debug(log)

        // Skipped while logged out; the repository stores the fetched codes, and every other failure
        // becomes a retry.
        return withContext(dispatchers.defaultDispatcher()) { replenishWorkLambda() }
    }

    /**
     * Provides foreground service information for the worker.
     *
     * @return ForegroundInfo containing notification details
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification =
            Notifications.buildNotification(
                applicationContext,
                Notifications.Importance.MEDIUM,
                DrawableResources.ic_notification_icon,
                ColorResources.app_primary,
                applicationContext.getString(StringIds.replenish_qr_title),
                applicationContext.getString(StringIds.replenish_qr_text_on_going),
                null
            )

        // The fixed ID means repeated runs reuse one notification instead of stacking new ones.
        return ForegroundInfo(QR_CODE_DOWNLOAD_NOTIFICATION_ID, notification, 0)
    }

    private companion object {
        const val QR_CODE_DOWNLOAD_NOTIFICATION_ID = 1357592553
    }
}
