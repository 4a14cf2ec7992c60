package app.config

import app.core.UpdateCheckListener
import app.core.VersionInfo
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.jalletia.common.utils.InAppUpdateHelper

/**
 * Build-time settings of the app: feature switches, identifiers sent to the backend and the
 * addresses of the backend itself. The DI graph binds [appconfig.AppConfigProvider].
 */
interface BuildConfigWrapper {
    /** Base URL of the workplace REST API, with a trailing slash. */
    val baseUrl: String

    val isMicrosoftLoginEnabled: Boolean

    val isSelfSignupEnabled: Boolean

    /** Certificate pins ("sha256/" plus base64) for the API host. */
    val pinnedHostCertificates: Array<String>

    /** Activation endpoint of the mobile-access passes of an office centre. */
    fun getValreFenActivationUrl(officeCentreId: Long): String

    /** Whether preference strings are stored compressed. */
    val isCompressionEnabled: Boolean

    /** Application id reported to the trusted-device and token endpoints. */
    val applicationId: String

    /** Client id sent with the e-mail sign-in request. */
    val clientId: String

    /** Key sent with the device registration at sign-up. */
    val apiKey: String

    /** Platform tag sent with the device information at sign-in. */
    val mobileTag: String

    val versionName: String

    /** Whether the start screen offers a choice of sign-in methods. */
    val hasLoginChoices: Boolean

    /** White-label builds hide the sign-up button and the terms links. */
    fun isCustomBuild(): Boolean

    /** Whether the e-mail sign-in button shows on the sign-in choices screen. */
    fun isLoginButtonEnabled(): Boolean

    /** Whether the app migrates preferences of an earlier install on start. */
    fun isMigrationEnabled(): Boolean

    /**
     * Asks Play whether a newer version of the app is out and hands [callback] the update type,
     * measured against [versionName] ("major.minor.patch"; a missing part counts as 0).
     */
    fun checkUpdateAvailability(
        appUpdateManager: AppUpdateManager,
        callback: (InAppUpdateHelper.UpdateType, AppUpdateInfo?, Exception?) -> Unit,
    ) {
        val parts = versionName.split('.').map { it.trim().toIntOrNull() ?: 0 }
        val current = VersionInfo(parts.getOrElse(0) { 0 }, parts.getOrElse(1) { 0 }, parts.getOrElse(2) { 0 })
        appUpdateManager.appUpdateInfo.addOnCompleteListener(UpdateCheckListener(current, callback))
    }
}
