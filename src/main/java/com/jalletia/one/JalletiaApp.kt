/*
 * Sets up the whole app when the process starts and then follows the app moving between foreground
 * and background. onCreate styles dialogs and may start a preferences migration. It registers for
 * process lifecycle events and creates three notification channels. It also starts Firebase,
 * records the first-run date and time, schedules QR code replenishment work and attaches the
 * connection listener to the injected LorvoTorSession. Later, process lifecycle callbacks drive
 * that session: onStart refreshes it, onStop passes it to runOnMainThread, and onResume starts
 * HidUpdateService. WorkManager builds its workers through workManagerConfiguration, so they can
 * use the injected WorkerFactory.
 */
package com.jalletia.one

import app.mobileaccess.MainThreadRunner
import app.mobileaccess.runOnMainThread
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.work.WorkerFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.BackoffPolicy
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.jalletia.mobileaccess.MobileAccessConnectionListener
import com.jalletia.mobileaccess.LorvoTorSession
import com.jalletia.one.service.HidUpdateService
import com.jalletia.one.viewxt.Notifications
import com.jalletia.one.viewxt.Notifications.Importance
import com.jalletia.one.worker.QrCodeReplenishmentWorker
import app.config.BuildConfigWrapper
import app.di3.ActivityTracker
import app.di3.BaseApplication
import app.log.DispatcherProvider
import app.log.PrefsMigrationCoroutine
import dagger.hilt.android.HiltAndroidApp
import app.core.DateFormatter
import app.dialog.AlertDialogFragment
import app.log.PrefsCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mu.KLogger
import mu.KotlinLogging
import app.qrcode.QrCodeSource
import app.dravetor.AppTypography
import app.tasks.FetchTask
import app.booking.ui.AlertDialogColorScheme
import app.booking.ui.AlertDialogTypography
import app.splash.ContentActivity
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.random.Random

/**
 * Hilt generates the injecting base for this class. It observes the lifecycle of the whole process
 * rather than of one activity, and it supplies WorkManager's configuration.
 */
@HiltAndroidApp
class JalletiaApp : BaseApplication(), LifecycleObserver, DefaultLifecycleObserver,
    Configuration.Provider {

    @Inject lateinit var appSettings: FetchTask

    @Inject lateinit var qrRepository: QrCodeSource

    @Inject lateinit var dispatchers: DispatcherProvider

    @Inject lateinit var sharedPreferences: SharedPreferences

    @Inject lateinit var mobileAccessManager: LorvoTorSession

    @Inject lateinit var mobileAccessConnectionListener: MobileAccessConnectionListener

    /**
     * Read only by workManagerConfiguration, so that workers such as QrCodeReplenishmentWorker are
     * created by this factory instead of by reflection.
     */
    @Inject lateinit var workerFactory: WorkerFactory

    @Inject lateinit var buildConfig: BuildConfigWrapper

    /**
     * Cleared in onStop when the app goes to the background; this class never assigns it a value.
     */
    var pendingJob: ContentActivity? = null

    override fun onCreate() {
        appTasks.debug { "onCreate" }
        // Must run before any injected field is read: Hilt fills the lateinit fields during this
        // call, and reading them earlier throws UninitializedPropertyAccessException.
        super<BaseApplication>.onCreate()

        // Stored on a static, so every AlertDialogFragment shown afterwards uses the app's primary
        // colour and white, whichever activity opens it.
        AlertDialogFragment.theme = AlertDialogColorScheme(
            "JalletiaApp",
            Color(ContextCompat.getColor(this, R.color.app_primary)),
            Color(ContextCompat.getColor(this, android.R.color.white)),
        )

        AlertDialogFragment.dimens = AlertDialogTypography(
            "JalletiaApp",
            AppTypography.appTypography.titleMedium,
            AppTypography.appTypography.bodyMedium,
            AppTypography.appTypography.bodyMedium,
            AppTypography.appTypography.bodyMedium,
            AppTypography.appTypography.bodyMedium
        )

        // The compression flag is set at once, but the migration only runs later on the default
        // dispatcher and is not awaited, so onCreate carries on while it runs.
        if (buildConfig.isMigrationEnabled()) {
            PrefsCache.compressionOn = true
            CoroutineScope(dispatchers.defaultDispatcher()).launch {
                PrefsMigrationCoroutine(
                    sharedPreferences,
                    "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5NSUdSQVRJT05fS0VZX2NvbV9oYWJpdGFwX29uZV9vZmZpY2U" to
                        "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5NSUdSQVRFRF9jb21faGFiaXRhcF9vbmVfb2ZmaWNl"
                )
            }
        }

        // With ProcessLifecycleOwner, onStart and onStop below fire when the first activity
        // becomes visible and after the last one stops, not once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycleCallbacks(ActivityTracker(this))

        // Each entry holds a channel id derived per importance by Notifications, a localized title
        // and the importance used to configure the channel.
        val notificationChannels = listOf(
            Triple(
                Notifications.notificationChannelId(applicationContext, Importance.HIGH),
                applicationContext.getString(R.string.notification_channel_high),
                Importance.HIGH
            ),
            Triple(
                Notifications.notificationChannelId(applicationContext, Importance.MEDIUM),
                applicationContext.getString(R.string.notification_channel_medium),
                Importance.MEDIUM
            ),
            Triple(
                Notifications.notificationChannelId(applicationContext, Importance.LOW),
                applicationContext.getString(R.string.notification_channel_low),
                Importance.LOW
            )
        )

        // Runs on every launch; recreating a channel with an existing id does not reset its
        // importance or any settings the user has changed.
        for ((channelId, title, importance0) in notificationChannels) {
            val channel =
                NotificationChannel(channelId, title, importance0.importance)
                    .apply {
                        // HIGH adds a red light and a badge, MEDIUM only a badge, and LOW has no
                        // badge and no sound; any other Importance value keeps the channel
                        // defaults.
                        when (importance0) {
                            Importance.HIGH -> {
                                enableLights(true)
                                lightColor = android.graphics.Color.RED
                                setShowBadge(true)
                            }

                            Importance.MEDIUM -> {
                                setShowBadge(true)
                            }

                            Importance.LOW -> {
                                setShowBadge(false)
                                setSound(null, null)
                            }

                            else -> {}
                        }
                    }
                    .apply {
                        // Applied to every channel, so all three show their full content on the
                        // lock screen.
                        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    }

            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        FirebaseApp.initializeApp(this)

        CoroutineScope(dispatchers.defaultDispatcher()).launch {
            // The pattern yields day, short month and year, then a literal pipe, then 12-hour time
            // with AM/PM. Splitting on the pipe gives index 0 as the date and index 1 as the time.
            val currentDate =
                DateFormatter.format2(
                    "dd MMM yyyy'|'hh:mm a",
                    Date(),
                    Locale.US
                )
                    .split("|")
                .takeIf { it.isNotEmpty() } ?: listOf(null, null)
            // A stored value takes precedence, so the date written on the very first launch is
            // written back unchanged on every later launch.
            val firstRunDate0 =
                sharedPreferences.getString("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRklSU1RfUlVOX0RBVEU", null) ?: currentDate[0]
            appTasks.debug {
                "First run date: $firstRunDate0"
            }

            val firstRunTime =
                sharedPreferences.getString("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRklSU1RfUlVOX1RJTUU", null) ?: currentDate[1]
            appTasks.debug {
                "First run time: $firstRunTime"
            }

            // The two writes are separate asynchronous apply calls, not one atomic commit.
            sharedPreferences.edit().putString("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRklSU1RfUlVOX0RBVEU", firstRunDate0).apply()

            sharedPreferences.edit().putString("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRklSU1RfUlVOX1RJTUU", firstRunTime).apply()
        }

        // Scheduling waits one second on the main dispatcher; the work itself then moves to the
        // default dispatcher inside scheduleQrCodeReplenishment.
        CoroutineScope(dispatchers.mainDispatcher()).launch {
            delay(1000)
            scheduleQrCodeReplenishment()
        }

        val connectionListener0 = mobileAccessConnectionListener
        mobileAccessManager.connectionListener = connectionListener0
    }

    /**
     * WorkManager reads this getter when it initialises itself on demand, so the injected factory
     * must already be set by then.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
            .also {
                appTasks.debug { "WorkManager configuration: $it" }
            }

    /**
     * Schedules QR code replenishment work to occur periodically.
     */
    fun scheduleQrCodeReplenishment() {
        // Builds a periodic request with a random start offset. It then enqueues an extra one-time
        // request if no QR code is stored, and finally enqueues or updates the unique periodic
        // work.
        CoroutineScope(
            dispatchers.defaultDispatcher()
        )
            .launch {
                appTasks.debug { "Scheduling QR code replenishment" }
                // Yields 0, 15, 30 and so on up to 465, which is 32 candidate values; 480 itself
                // is excluded.
                val delaySequence = sequence {
                    // Candidate initial delays in minutes
                    var minutes = 0L
                    while (minutes < 480L) {
                        yield(minutes)
                        minutes += 15L
                    }
                }

                // The values already rise strictly, so distinct keeps all 32. One is picked with a
                // time-seeded generator; for example, index 5 gives a 75-minute delay before the
                // first periodic run.
                val randomDelay0 =
                    delaySequence
                        .distinct()
                        .toList()
                        .random(Random(System.currentTimeMillis()))
                        .toLong()

                appTasks.debug { "Random delay: $randomDelay0" }

                val initialDelay0 = randomDelay0

                appTasks.debug {
                    "Initial delay: $initialDelay0 minutes"
                }

                appTasks.debug { "Building periodic work request" }

                // The run repeats every 480 minutes, which is eight hours. The 15-minute flex lets
                // each run happen during the last 15 minutes of its period.
                val repeatInterval = 480L
                appTasks.debug { "Repeat interval set" }

                val flexInterval = 15L
                appTasks.debug { "Flex interval set" }

                // Both the periodic and the one-time request wait for a connected network.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                val periodicWorkRequest =
                    PeriodicWorkRequestBuilder<QrCodeReplenishmentWorker>(
                        repeatInterval,
                        TimeUnit.MINUTES,
                        flexInterval,
                        TimeUnit.MINUTES
                    ).setConstraints(constraints)
                        .setInitialDelay(initialDelay0, TimeUnit.MINUTES)
                        .setBackoffCriteria(
                            BackoffPolicy.LINEAR,
                            1,
                            TimeUnit.MINUTES
                        )
                        .build()

                val workManager = WorkManager.getInstance(applicationContext)
                appTasks.debug { "WorkManager: $workManager" }

                // A null result means nothing is stored, so a quicker one-time fetch is queued and
                // does not wait for the random periodic delay.
                val existingQrCode = qrRepository.getQrCode()
                appTasks.debug { "Existing QR code present: ${existingQrCode != null}" }

                if (existingQrCode == null) {
                    appTasks.debug { "No QR code stored, enqueueing one-time replenishment" }

                    val oneTimeWorkRequest =
                        OneTimeWorkRequestBuilder<QrCodeReplenishmentWorker>()
                            .setConstraints(constraints)
                            .setInitialDelay(10, TimeUnit.SECONDS)
                            .setBackoffCriteria(
                                BackoffPolicy.LINEAR,
                                1,
                                TimeUnit.MINUTES
                            )
                            .build()

                    // REPLACE cancels any pending one-time request with this name, so repeated
                    // launches never pile up duplicates.
                    val oneTimeWorkOp =
                        workManager.enqueueUniqueWork(
                            "OneTimeQrCodeReplenishmentWorker",
                            ExistingWorkPolicy.REPLACE,
                            listOf(oneTimeWorkRequest)
                        )

                    // observeForever must be called on the main thread, which is why this switches
                    // from the default dispatcher.
                    withContext(dispatchers.mainDispatcher()) {
                        oneTimeWorkOp.state.observeForever { workState ->
                            appTasks.debug { "One-time QR code replenishment state: $workState" }
                        }
                    }
                }

                appTasks.debug { "Enqueueing periodic QR code replenishment" }

                // UPDATE changes the specification of an already enqueued periodic work of this
                // name instead of adding a second one.
                val enqueuePeriodicWorkOp =
                    workManager.enqueueUniquePeriodicWork(
                        "QrCodeReplenishmentWorker",
                        ExistingPeriodicWorkPolicy.UPDATE,
                        periodicWorkRequest
                    )

                // Also switches to the main thread, for the same reason as the one-time observer
                // above.
                withContext(dispatchers.mainDispatcher()) {
                    enqueuePeriodicWorkOp.state.observeForever { workState ->
                        appTasks.debug { "Periodic QR code replenishment state: $workState" }
                    }
                }

                appTasks.debug { "QR code replenishment scheduled" }
            }
    }

    override fun onStart(owner: LifecycleOwner) {
        appTasks.debug { "onStart" }
        super.onStart(owner)
        // The refresh is launched without waiting, and its result is only logged.
        CoroutineScope(dispatchers.mainDispatcher()).launch {
            val refreshResult = MainThreadRunner.refreshLorvoTor(mobileAccessManager, this@JalletiaApp)
            appTasks.debug { "Mobile keys refresh result: $refreshResult" }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        appTasks.debug { "onStop" }

        // Launched before super.onStop and not awaited, so the rest of onStop runs before
        // runOnMainThread does.
        CoroutineScope(dispatchers.mainDispatcher()).launch {
            runOnMainThread(mobileAccessManager)
        }

        super.onStop(owner)
        pendingJob = null
    }

    override fun onResume(owner: LifecycleOwner) {
        appTasks.debug { "onResume" }
        super.onResume(owner)
        // Called on every process resume, so it runs each time the app comes back to the
        // foreground.
        HidUpdateService.HidUpdateStarter.start(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        appTasks.debug { "onDestroy" }
        super.onDestroy(owner)
    }

    /**
     * Property initializers run during construction, so this logger is ready before onCreate uses
     * it even though it is declared below.
     */
    val appTasks: KLogger = KotlinLogging.logger {}

    companion object {
        const val defaultFlag = 0
    }
}
