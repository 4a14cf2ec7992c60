package com.jalletia.one.view.activity

import mu.KotlinLogging
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.R
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import com.jalletia.one.common.viewmodel.RefreshTokenCounterViewModel
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.profile.viewmodel.UserProfileViewModel
import com.jalletia.one.service.HidUpdateService
import com.jalletia.one.utils.LoginType
import com.jalletia.one.view.utils.SecurityGuardManager
import app.core.CipherManager
import databinding.ActivitySplashBinding
import app.log.NetworkMonitor
import app.logging2.SessionPrefs
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.splash.AppUpdateCheckHandler
import app.splash.AppUpdateCompleteListener
import splash.DecryptionResultHandler
import app.splash.ErrorCodeHandler
import app.splash.InAppUpdateListener
import app.splash.InjectedSplashActivityBase
import app.splash.InstallStateListener
import app.splash.SplashNavigationDelay
import app.splash.LoadErrorHandler
import splash.RegisterDeviceSideEffectSplash
import app.splash.SplashResourceCallback
import splash.TokenRefreshHandler
import app.splash.UserProfileLoadHandler
import app.ui.MainActionFunction
import app.ui.showSnackbar
import app.log.DispatcherProvider
import app.log.SecureJson

private const val KEY_APP_UPDATE_TYPE = "IAU_UT"
private const val KEY_FLEXIBLE_UPDATE_COMPLETE_DISMISSED = "IAU_FUCD"
private const val KEY_INTERRUPTED_UPDATE_CHECK = "IAU_IUC"
private const val KEY_SHOW_NEXT_SCREEN_ON_RESUME = "KEY_SHOW_NEXT_SCREEN_ON_RESUME"
private const val KEY_NOTIFICATION_ID = "global#KEY_NOTIFICATION_ID"
/**
 * resumeInAppUpdate waits this long twice, about 1.5 s in total before completeUpdate.
 */
private const val UI_DELAY_MILLISECONDS = 750L

@Suppress("SameParameterValue")
class SplashActivity : InjectedSplashActivityBase() {
    @Inject
    lateinit var dispatchers: DispatcherProvider

    val eventLog = KotlinLogging.logger {}
    lateinit var splashBinding: ActivitySplashBinding
    val appUpdateListener = InstallStateListener(this)
    lateinit var appUpdateManager: AppUpdateManager
    var splashJob: CompletableJob? = null
    val authViewModel by viewModels<AuthViewModel>()
    val configViewModel by viewModels<ConfigViewModel>()
    val inMemoryCacheViewModel by viewModels<InMemoryCacheViewModel>()
    val userProfileViewModel by viewModels<UserProfileViewModel>()

    val refreshTokenCounterViewModel by viewModels<RefreshTokenCounterViewModel>()
    var officeCentreId: Long? = null

    var accountType: String? = null

    /**
     * Guard flag: `true` once a biometric decryption (login) prompt has been started.
     */
    @JvmField
    var loginPromptShown = false

    /** [loginPromptShown] under the name the splash flow sets it. */
    var decryptionPending: Boolean
        get() = loginPromptShown
        set(value) {
            loginPromptShown = value
        }

    var navigationPending = false

    lateinit var securityGuardManager: SecurityGuardManager

    @Inject
    lateinit var cryptographyManager: CipherManager

    /**
     * Sets up the in-app update manager and the security guard, resets stored flags,
     * inflates the splash layout and captures the current office centre ID.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventLog.debug { "onCreate: $this" }

        // The launch intent is handled here, and later intents arrive through onNewIntent.
        intent?.let { handleIntent(it) }

        // In-App Update Setup
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        appUpdateManager.registerListener(appUpdateListener)
        securityGuardManager = SecurityGuardManager(this, cryptographyManager, buildConfigWrapper)

        // Reset the stored flags.
        prefs.edit { putBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTU9CSUxFX0FDQ0VTU19QUk9NUFRfU0hPV04", false) }
        prefs.edit { putBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9DQVRJT05fT05fTVNHX1NIT1dO", false) }
        prefs.edit { putBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfQ09OTkVDVElPTl9FUlJPUl9ESUFMT0dfU0hPV04", false) }

        val binding = ActivitySplashBinding.inflate(layoutInflater)
        splashBinding = binding
        setContentView(binding.root)
        // Each onCreate resets the token-refresh counter (incrementCounter resets it).
        refreshTokenCounterViewModel.incrementCounter()

        officeCentreId = authViewModel.getOfficeCentreId()
    }

    /**
     * Cancels any ongoing jobs and unregisters in-app update listeners.
     * Logs the destruction of the splash screen.
     */
    override fun onDestroy() {
        // Cancelling the job triggers LoadErrorHandler with this CancellationException.
        splashJob?.cancel(CancellationException("Splash screen destroyed."))
        eventLog.debug { "Splash screen destroyed." }
        // The listener registered in onCreate is unregistered here, keeping register and
        // unregister paired.
        appUpdateManager.unregisterListener(appUpdateListener)
        super.onDestroy()
    }

    /**
     * Handles a new intent (notification or deep link) delivered to the running activity.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        eventLog.debug { "onNewIntent: $intent" }
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Restarts the splash navigation when the session flag is set; otherwise, when online,
     * checks the current in-app update state.
     */
    override fun onResume() {
        super.onResume()
        eventLog.debug { "onResume: $this" }

        val shouldRestartNavigation = prefs.getBoolean(KEY_SHOW_NEXT_SCREEN_ON_RESUME, false)

        if (shouldRestartNavigation) {
            // The login state is read fresh from prefs, because it may have changed since the flag
            // was written.
            navigateNext(null, isLoggedOut = !SessionPrefs.isLoggedIn(prefs))
            // Reset the flag for this new navigation cycle.
            prefs.edit(commit = true) { remove(KEY_SHOW_NEXT_SCREEN_ON_RESUME) }
        } else if (!NetworkMonitor.isOnline(this)) {
            eventLog.warn { "No network connection." }
        } else {
            // Check the current in-app update state.
            appUpdateManager.appUpdateInfo.addOnCompleteListener(AppUpdateCompleteListener(activity = this))
        }
    }

    /**
     * Schedules navigation to the next screen after a short delay, and checks for app updates
     * when the activity starts.
     */
    override fun onStart() {
        super.onStart()
        eventLog.debug { "onStart: $this" }

        splashJob?.cancel(CancellationException("Splash screen restarted."))
        splashJob = SupervisorJob()
        val loadErrorHandler = LoadErrorHandler(this)
        splashJob?.invokeOnCompletion { loadErrorHandler.invoke(it) }
        // A SupervisorJob does not complete when its child coroutine finishes, so LoadErrorHandler
        // runs only once the job is cancelled or completed, as onDestroy does. The non-null
        // assertion holds because the job is assigned just above.
        lifecycleScope.launch(dispatchers.defaultDispatcher() + splashJob!!) {
            eventLog.debug { "Splash timer started." }
            // The timer navigates after a fixed 3000 ms, whatever the update check started below
            // has done by then.
            // Navigate to the next screen
            val isLoggedOut = !SessionPrefs.isLoggedIn(prefs)
            eventLog.debug { "Logged in: ${!isLoggedOut}" }

            val username = authViewModel.getUsername()
            eventLog.debug { "Username available: ${!username.isNullOrEmpty()}" }

            // Waits 3 s, fetches the push token, then checks the session, which routes to the
            // main screen or, for a signed-out user, to login.
            SplashNavigationDelay(this@SplashActivity).run()
        }

        if (NetworkMonitor.isOnline(this)) {
            val updateManager = appUpdateManager
            val checker = AppUpdateCheckHandler(this)

            buildConfigWrapper.checkUpdateAvailability(updateManager, checker)
        } else {
            proceedWithoutUpdate()
        }
    }

    /**
     * Goes on with the start when no update is installed (none needed, the check or the flow
     * failed, or the device is offline): fetches the push registration token unless a decryption
     * prompt is open.
     */
    fun proceedWithoutUpdate() {
        if (!decryptionPending) {
            fetchRegistrationToken(RegisterDeviceSideEffectSplash(activity = this))
        }
    }

    /** Runs [action] on the main thread once the current work is done, while the splash lives. */
    fun postAction(action: () -> Unit) {
        lifecycleScope.launch { action() }
    }

    /**
     * Completes a downloaded flexible in-app update: shows the download as finished, clears the
     * stored update state and installs the update.
     */
    fun resumeInAppUpdate() {
        // A missing stored type counts as FLEXIBLE, so this continues unless IMMEDIATE was
        // persisted.
        val updateType = prefs.getInt(KEY_APP_UPDATE_TYPE, AppUpdateType.FLEXIBLE)
        if (updateType != AppUpdateType.FLEXIBLE) {
            return
        }

        lifecycleScope.launch {
            val binding = splashBinding

            // One of one fills the bar, matching the 100 shown in the download text.
            binding.progressBarAppUpdate.progress = 1
            binding.progressBarAppUpdate.max = 1

            binding.textViewDownload.text = getString(R.string.in_app_update_download, 100)
            delay(UI_DELAY_MILLISECONDS)

            binding.progressBar.visibility = View.VISIBLE
            binding.groupAppUpdate.visibility = View.GONE

            // The update state is written synchronously, before completeUpdate installs the
            // downloaded update and restarts the app, so the removal is not lost with the process.
            prefs.edit(commit = true) {
                remove(KEY_APP_UPDATE_TYPE)
                remove(KEY_FLEXIBLE_UPDATE_COMPLETE_DISMISSED)
                remove(KEY_INTERRUPTED_UPDATE_CHECK)
            }

            delay(UI_DELAY_MILLISECONDS)
            appUpdateManager.completeUpdate()
        }
    }

    /** Hides the in-app-update overlay and shows a failure snackbar. */
    fun onInAppUpdateFailed() {
        // The stored update type is kept here. Only resumeInAppUpdate removes it.
        prefs.edit(commit = true) {
            remove(KEY_FLEXIBLE_UPDATE_COMPLETE_DISMISSED)
            remove(KEY_INTERRUPTED_UPDATE_CHECK)
        }
        splashBinding.apply {
            progressBar.visibility = View.VISIBLE
            groupAppUpdate.visibility = View.GONE
        }
        showAnchoredSnackbar(R.string.in_app_update_failed)
    }

    /**
     * Builds the dialog that Activity.showDialog(id) shows, as the in-app update listener calls it:
     * [id] is the string id of the message, shown with an OK button.
     */
    @Deprecated("Activity.showDialog(Int) is deprecated")
    override fun onCreateDialog(id: Int): android.app.Dialog =
        android.app.AlertDialog.Builder(this).setMessage(id).setPositiveButton(R.string.ok, null).create()

    /** Shows a snackbar on the splash layout's snackbar anchor. */
    fun showAnchoredSnackbar(@StringRes messageId: Int, details: String? = null) {
        // The snackbar shows for 3000 ms.
        splashBinding.snackbarAnchor.showSnackbar(messageId, details, 0, 0, 3000) {}
    }

    /**
     * Refreshes the authentication token and continues with the observed result.
     */
    fun refreshAndProceed() {
        authViewModel.updateToken().observe(this, Observer(TokenRefreshHandler(this)))
    }

    fun checkSession() {
        val centreId = authViewModel.getOfficeCentreId()
        eventLog.debug { "Office centre ID: $centreId" }

        authViewModel.checkSession().observe(this, Observer(SplashResourceCallback(this)))
    }

    /**
     * Continues once the session state is known: for a valid session the stored credentials are
     * unlocked or the token is refreshed, otherwise the user is signed out.
     */
    fun handleSessionState(sessionExpired: Boolean) {
        lifecycleScope.launch {
            splashBinding.progressBar.visibility = View.GONE
            val centreId = authViewModel.getOfficeCentreId()
            // A centre ID of -1 is treated like an expired session.
            if (centreId != -1L && !sessionExpired) {
                eventLog.debug { "Session is valid: ${this@SplashActivity}" }
                val loginType = SessionPrefs.getLoginType(prefs)
                eventLog.debug { "Login type: $loginType" }
                val loggedIn = SessionPrefs.isLoggedIn(prefs)
                eventLog.debug { "Logged in: $loggedIn" }
                val ciphertext = SessionPrefs.getCiphertext(prefs)?.let { SecureJson.parseEncrypted(it) }
                eventLog.debug { "Checking stored credentials: ${this@SplashActivity}" }
                eventLog.debug { "Stored credentials available: ${ciphertext != null}" }

                // The decryption prompt is considered only when this stored flag is false and no
                // login is recorded. Otherwise the token is refreshed directly.
                if (!prefs.getBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfSVNfTVNfQVVUSA", false) &&
                    !SessionPrefs.isLoggedIn(prefs)
                ) {
                    if (ciphertext != null && loginType != null) {
                        // This is set before the prompt is shown, so an onStart that arrives while
                        // the prompt is open skips the registration-token fetch.
                        decryptionPending = true
                        securityGuardManager.authenticate(
                            ciphertext,
                            loginType == LoginType.BIOMETRICS,
                            SecurityGuardManager.PromptReason.DECRYPTION,
                            DecryptionResultHandler(this@SplashActivity)
                        )
                    } else {
                        handleAuthError(HttpURLConnection.HTTP_UNAUTHORIZED)
                    }
                } else {
                    refreshAndProceed()
                }
            } else {
                eventLog.warn { "Refresh token has expired or office centre ID is -1." }
                HidUpdateService.stop(applicationContext)
                if (sessionExpired) {
                    // The user is logged out here only when the session expired. A centre ID of -1
                    // with a valid session goes straight to handleAuthError.
                    authViewModel.logout()
                }
                handleAuthError(HttpURLConnection.HTTP_UNAUTHORIZED)
            }
        }
    }

    /**
     * Signs the user out and opens the login screen when [errorCode] is HTTP 401.
     */
    fun handleAuthError(errorCode: Int?) {
        eventLog.debug { "Error code: $errorCode" }
        // Any other code, including null, only gets logged.
        if (errorCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
            return
        }

        HidUpdateService.stop(applicationContext)
        authViewModel.logout()
        val loginIntent = Intent(applicationContext, LoginActivity::class.java)
        loginIntent.putExtra("EXTRA_DO_SIGN_UP", false)
        // The task is cleared, so Back from login does not return to the splash screen.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(loginIntent)
        finish()
    }

    /**
     * Processes the incoming [intent] to log relevant data, then caches the notification ID
     * of an alert push message for later use.
     */
    fun handleIntent(intent: Intent) {
        // Log the event that the app has been opened with an intent
        val action = intent.action
        eventLog.debug { "Intent action: $action" }

        // Log the intent data
        val data = intent.data
        eventLog.debug { "Intent data: $data" }

        // Log the intent's extras
        val extras = intent.extras
        eventLog.debug { "Intent extras: $extras" }

        // Extract and log specific push notification data if available
        val pushMessageId = intent.extras?.getString("pushMessageType")
        eventLog.debug { "Push message type: $pushMessageId" }

        // An absent or non-numeric ID becomes null, and null is still cached for an ALERT message.
        val id = intent.extras?.getString("id")?.toLongOrNull()
        eventLog.debug { "Push message ID: $id" }

        // If it's an alert, cache the ID for later use
        if (pushMessageId == "ALERT")
            // The entry is cached only for the message type "ALERT". Other types are logged only.
            inMemoryCacheViewModel.putEntry(id, KEY_NOTIFICATION_ID)
    }

    /**
     * Continues to the main flow for a logged-in user; otherwise handles [errorCode].
     */
    fun navigateNext(errorCode: Int?, isLoggedOut: Boolean) {
        eventLog.debug { "Navigating to the next screen, logged out: $isLoggedOut" }

        // This runs on the main dispatcher because it observes LiveData and may start activities
        // or show snackbars.
        lifecycleScope.launch(dispatchers.mainDispatcher()) {
            if (!isLoggedOut) {
                eventLog.debug { "Loading user profile." }

                val errorHandler = ErrorCodeHandler(errorCode, this@SplashActivity)
                val onProfileLoaded = MainActionFunction(activity = this@SplashActivity)

                // A cached profile skips the network load and goes straight to onProfileLoaded.
                if (userProfileViewModel.repository.getUserProfile() != null) {
                    // If the profile is already saved, grab the account type and progress to the main activity.
                    accountType = userProfileViewModel.repository.getUserProfile()?.accountType

                    // Proceed to main activity.
                    onProfileLoaded()
                } else {
                    val liveData = userProfileViewModel.loadUserProfile()
                    val profileHandler = UserProfileLoadHandler(this@SplashActivity, onProfileLoaded, errorHandler)
                    liveData.observe(this@SplashActivity, Observer { profileHandler.invoke(it) })
                }
            } else {
                eventLog.debug { "Not logged in." }

                // Handle HTTP 401, otherwise show a snackbar with the error code.
                if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    handleAuthError(errorCode)
                } else {
                    showSnackbar(
                        R.string.error_unknown,
                        "Error code $errorCode"
                    )
                }
            }
        }
    }

    /**
     * Starts the in-app update flow in the given [updateType] mode. The chosen mode is
     * persisted to prefs.
     */
    fun startUpdateFlow(info: AppUpdateInfo, @AppUpdateType updateType: Int) {
        eventLog.debug { "Starting in-app update flow, type: $updateType" }

        // Persist the chosen mode before launching the flow.
        prefs.edit(commit = true) {
            putInt(KEY_APP_UPDATE_TYPE, updateType)
        }

        try {
            appUpdateManager
                .startUpdateFlow(info, this, AppUpdateOptions.defaultOptions(updateType))
                .addOnCompleteListener(InAppUpdateListener(this))
        } catch (e: Exception) {
            eventLog.error(e) { "Failed to start the in-app update flow." }

            // Flow failed to launch.
            onInAppUpdateFailed()
        }
    }

    /** Class-level markers the splash's log suppliers read (their values carry no meaning). */
    companion object {
        const val DEFAULT_CODE = 0
        const val DEFAULT_FLAG = 0
        const val DEFAULT_STATE = 0
        const val INIT_TRIGGER = 0
        const val SPLASH_STATE = 0
        const val UPDATE_REQUEST_CODE = 0
        const val defaultFlag = 0
        const val stableFlags = 0
        const val staticState = 0
    }
}
