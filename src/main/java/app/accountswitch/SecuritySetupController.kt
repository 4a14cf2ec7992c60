/*
 * Drives turning a pair of credentials into a device-secured login through dialogs, system
 * settings screens and securityGuardManager prompts. Each storing path turns the pair into JSON
 * with pairToJson, encrypts it with encryptJson, serializes it with SecureJson and writes it to
 * sharedPreferences with its LoginType. The result callbacks and handlers built here call back
 * into this controller for fragmentActivity, the logger, onSuccess, onError and
 * saveKeyguardCredentials. Both launchers are registered while the object is built, so it must be
 * constructed before its fragment or activity is started.
 */
package app.accountswitch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.provider.Settings
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.splash.ContentActivity
import app.di3.StringIds
import app.dialog.AlertDialogFragment
import app.log.SecureJson
import app.log.pairToJson
import app.logging.DeferredStatusMessage
import app.logging.StaticMessage
import app.logging2.SessionPrefs
import app.mobileaccess.ui.ResultLog
import app.flow.logging.FlowLogMessage
import app.ui.DetailLogMessageSupplier
import app.ui.LazyJsonLog
import app.ui.SetupResultListener
import app.ui.ValidationLogMessageSupplier
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.one.utils.LoginType
import com.jalletia.one.view.utils.SecurityGuardManager
import kotlinx.coroutines.launch
import mu.KotlinLogging

class SecuritySetupController(
    fragment: AnalyticsBaseFragment?,
    val fragmentActivity: ContentActivity,
    val sharedPreferences: SharedPreferences,
    val securityGuardManager: SecurityGuardManager,
    val onSuccess: () -> Unit,
    val onError: (String) -> Unit
) {
    /**
     * kotlin-logging names this logger after the class enclosing the lambda, and the handlers and
     * callbacks log through this same instance.
     */
    val eventLogger = KotlinLogging.logger {}

    /**
     * Registered on the fragment when one is given, else on the activity. Registration must happen
     * before that owner reaches STARTED, which is why it sits in a property initializer; results
     * go to SetupResultListener.
     */
    val fingerprintEnrollLauncher = fragment?.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { SetupResultListener(this).onActivityResult(it) }
    ) ?: fragmentActivity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { SetupResultListener(this).onActivityResult(it) }
    )

    /**
     * The same owner rule applies: the fragment path delivers to KeyguardResultCallback and the
     * activity path to BiometricResultCallback. Both save only if the keyguard is enabled on
     * return.
     */
    val securitySettingsLauncher = fragment?.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        KeyguardResultCallback(this)
    ) ?: fragmentActivity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        BiometricResultCallback(this)
    )

    /**
     * Called by both settings callbacks with the decrypted pair. No null check sits between
     * encryption and storage: a null session reaches setLoginData as a null cipherText, and
     * onSuccess still runs.
     */
    fun saveKeyguardCredentials(first: String?, second: String?) {
        val data = pairToJson(first to second)
        eventLogger.debug(KeyguardLogSupplier(data, 0))
        val session = securityGuardManager.encryptJson(data, false)
        eventLogger.debug(DetailLogMessageSupplier(session, 2))
        val cipherText = session?.let { SecureJson.serializeEncrypted(it) }
        SessionPrefs.setLoginData(sharedPreferences, cipherText)
        SessionPrefs.setLoginType(sharedPreferences, LoginType.KEYGUARD)
        onSuccess()
    }

    /**
     * Extras are encrypted with SecureJson.encryptString under the same keys the settings
     * callbacks read back. A null credential is put as a null extra and is not encrypted.
     */
    fun launchFingerprintEnrollment(first: String?, second: String?) {
        val launcher = fingerprintEnrollLauncher
        eventLogger.debug { "launchFingerprintEnrollment:" }
        eventLogger.debug(StaticMessage(2))
        try {
            launcher.launch(Intent(Settings.ACTION_FINGERPRINT_ENROLL).apply {
                putExtra(
                    "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fREFUQQ1",
                    first?.let { SecureJson.encryptString(it) }
                )
                putExtra(
                    "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fREFUQQ2",
                    second?.let { SecureJson.encryptString(it) }
                )
            })
        } catch (e: ActivityNotFoundException) {
            // Without a fingerprint enrollment screen it falls back to general security settings
            // on the same launcher, so the result still reaches SetupResultListener. An
            // ActivityNotFoundException from this second launch is not caught.
            eventLogger.error(e, ResultLog(2))
            launcher.launch(Intent(Settings.ACTION_SECURITY_SETTINGS).apply {
                putExtra(
                    "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fREFUQQ1",
                    first?.let { SecureJson.encryptString(it) }
                )
                putExtra(
                    "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fREFUQQ2",
                    second?.let { SecureJson.encryptString(it) }
                )
            })
        }
    }

    fun openSecuritySettings(first: String?, second: String?) {
        try {
            securitySettingsLauncher.launch(Intent(Settings.ACTION_SECURITY_SETTINGS).apply {
                putExtra(
                    "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fREFUQQ1",
                    first?.let { SecureJson.encryptString(it) }
                )
                putExtra(
                    "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fREFUQQ2",
                    second?.let { SecureJson.encryptString(it) }
                )
            })
        } catch (e: ActivityNotFoundException) {
            // A missing settings screen ends in a snackbar only; neither onSuccess nor onError is
            // called.
            eventLogger.error(e) { "openSecuritySettings: no security settings screen" }
            fragmentActivity.showSnackbar(StringIds.error_security_settings)
        }
    }

    fun promptBiometricEnrollment(first: String?, second: String?) {
        // Each prompt hands the controller and the pair to its own click listener. Its tag is the
        // activity's simple class name plus the method name, so the four dialogs never share a
        // tag.
        AlertDialogFragment.Factory.createWithOptions(
            title = fragmentActivity.getString(StringIds.biometric_enroll_title),
            message = fragmentActivity.getString(StringIds.biometric_enroll_message),
            positiveButton = fragmentActivity.getString(StringIds.biometric_enroll_positive),
            negativeButton = fragmentActivity.getString(StringIds.biometric_enroll_negative_use_app_password),
            clickListener = ConfirmDialogClickListener(this, first, second)
        ).show(fragmentActivity.supportFragmentManager, "${fragmentActivity::class.simpleName}.promptBiometricEnrollment")
    }

    fun promptBiometricLogin(first: String?, second: String?) {
        AlertDialogFragment.Factory.createWithOptions(
            title = fragmentActivity.getString(StringIds.biometric_enable_login_title),
            message = fragmentActivity.getString(StringIds.biometric_enable_login_message),
            positiveButton = fragmentActivity.getString(StringIds.biometric_enable_login_positive),
            negativeButton = fragmentActivity.getString(StringIds.biometric_enable_login_negative),
            clickListener = HandleDialogClickListener(this, first, second)
        ).show(fragmentActivity.supportFragmentManager, "${fragmentActivity::class.simpleName}.promptBiometricLogin")
    }

    fun promptKeyguardLogin(first: String?, second: String?) {
        AlertDialogFragment.Factory.createWithOptions(
            title = fragmentActivity.getString(StringIds.keyguard_enable_login_title),
            message = fragmentActivity.getString(StringIds.keyguard_enable_login_message),
            positiveButton = fragmentActivity.getString(StringIds.keyguard_enable_login_positive),
            negativeButton = fragmentActivity.getString(StringIds.keyguard_enable_login_negative),
            clickListener = ProcessDialogClickListener(this, first, second)
        ).show(fragmentActivity.supportFragmentManager, "${fragmentActivity::class.simpleName}.promptKeyguardLogin")
    }

    fun promptKeyguardSettings(first: String?, second: String?) {
        AlertDialogFragment.Factory.createWithOptions(
            title = fragmentActivity.getString(StringIds.keyguard_setup_login_title),
            message = fragmentActivity.getString(StringIds.keyguard_setup_login_message),
            positiveButton = fragmentActivity.getString(StringIds.keyguard_setup_login_positive),
            negativeButton = fragmentActivity.getString(StringIds.keyguard_setup_login_negative),
            clickListener = RetryDialogClickListener(this, first, second)
        ).show(fragmentActivity.supportFragmentManager, "${fragmentActivity::class.simpleName}.promptKeyguardSettings")
    }

    fun launchEncryptedLogin(first: String?, second: String?) {
        // Runs in the activity's lifecycleScope, which dispatches on the main thread and cancels
        // the work if the activity is destroyed first.
        fragmentActivity.lifecycleScope.launch {
            val manager = securityGuardManager
            val data = pairToJson(first to second)
            // Type 0 of LogMessageSupplier logs only the JSON's field names, keeping the
            // credential values out of the log.
            val support = LogMessageSupplier(data, 0)
            eventLogger.debug(support)
            val wrapper = manager.encryptJson(data, false)
            eventLogger.debug(ValidationLogMessageSupplier(wrapper, 1))
            // On success the handler decrypts this wrapper again and stores it under
            // LoginType.BIOMETRICS.
            val handler = BiometricAuthResultHandler(this@SecuritySetupController, wrapper)
            // fallbackAllowed is true here, while startEncryptionPrompt passes false for the same
            // ENCRYPTION reason.
            manager.authenticate(
                data = wrapper,
                fallbackAllowed = true,
                reason = SecurityGuardManager.PromptReason.ENCRYPTION,
                callback = handler
            )
        }
    }

    /**
     * Unlike launchEncryptedLogin, this runs directly on the calling thread without a coroutine,
     * and its result goes to KeyguardSetupHandler.
     */
    fun startEncryptionPrompt(first: String?, second: String?) {
        val data = pairToJson(first to second)
        eventLogger.debug(DeferredStatusMessage(data, 1))
        val manager = securityGuardManager
        val wrapper = manager.encryptJson(data, false)
        eventLogger.debug { "startEncryptionPrompt: encrypted = ${wrapper != null}" }
        val handler = KeyguardSetupHandler(this, wrapper)
        manager.authenticate(
            data = wrapper,
            fallbackAllowed = false,
            reason = SecurityGuardManager.PromptReason.ENCRYPTION,
            callback = handler
        )
    }

    /**
     * Stores the pair under LoginType.APP_PASSWORD without any prompt. Unlike
     * saveKeyguardCredentials it calls neither onSuccess nor onError, and a null session is stored
     * as a null cipherText.
     */
    fun saveAppPasswordLogin(first: String?, second: String?) {
        val data = pairToJson(first to second)
        eventLogger.debug(LazyJsonLog(data, 1))
        val session = securityGuardManager.encryptJson(data, false)
        eventLogger.debug(FlowLogMessage(session, 2))
        val cipherText = session?.let { SecureJson.serializeEncrypted(it) }
        SessionPrefs.setLoginData(sharedPreferences, cipherText)
        SessionPrefs.setLoginType(sharedPreferences, LoginType.APP_PASSWORD)
    }
}
