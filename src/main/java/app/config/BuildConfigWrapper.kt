package app.config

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
}
