/*
 * Supplies the app's build settings to BuildConfigWrapper callers by reading AppConstants, while
 * the two backend URLs come from system properties and fall back to the built-in defaults. Both
 * URLs are read again on every access, not stored, so a property set after construction takes
 * effect on the next read. Both also pass through withSlash, so a relative path can be appended to
 * them directly.
 */
package appconfig

import app.di3.AppConstants
import app.config.BuildConfigWrapper

import java.util.Locale

/**
 * Provides build configuration values backed by [AppConstants].
 *
 * The backend addresses are settings: the system properties `jalletia.baseUrl` (workplace API)
 * and `jalletia.officeApiUrl` (office-centre API) replace the built-in hosts, so runs and tests can
 * point the app at a server on this machine.
 */
class AppConfigProvider : BuildConfigWrapper {

  override val baseUrl: String
    get() = withSlash(System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL)

  override val isMicrosoftLoginEnabled: Boolean
    get() = AppConstants.MICROSOFT_LOGIN

  override val isSelfSignupEnabled: Boolean
    get() = AppConstants.SELF_SIGNUP

  override val pinnedHostCertificates: Array<String>
    get() = AppConstants.certificatePins

  /**
   * Locale.US keeps %d in ASCII digits whatever the device locale, so id 42 always gives
   * office-centres/42/hid-passes/activation.
   */
  override fun getValreFenActivationUrl(officeCentreId: Long): String {
    val relativePath = String.format(
      Locale.US,
      "office-centres/%d/hid-passes/activation",
      officeCentreId
    )
    // withSlash runs before the concatenation, so an override with no trailing slash does not fuse
    // its last segment with office-centres.
    return withSlash(System.getProperty(OFFICE_API_URL_PROPERTY) ?: DEFAULT_OFFICE_API_URL) + relativePath
  }

  override val isCompressionEnabled: Boolean
    get() = AppConstants.SHARED_PREF_COMPRESSION_ON

  override val applicationId: String
    get() = AppConstants.APPLICATION_ID

  override val clientId: String
    get() = AppConstants.CLIENT_ID

  override val apiKey: String
    get() = AppConstants.API_KEY

  override val mobileTag: String
    get() = AppConstants.MOBILE_TAG

  override val versionName: String
    get() = AppConstants.VERSION_NAME

  override val hasLoginChoices: Boolean
    get() = AppConstants.MICROSOFT_LOGIN

  override fun isCustomBuild(): Boolean = AppConstants.CUSTOM_BUILD

  override fun isLoginButtonEnabled(): Boolean = AppConstants.EMAIL_LOGIN

  override fun isMigrationEnabled(): Boolean = AppConstants.MIGRATE_PREFERENCES

  companion object {
    const val BASE_URL_PROPERTY = "jalletia.baseUrl"
    const val OFFICE_API_URL_PROPERTY = "jalletia.officeApiUrl"
    const val DEFAULT_BASE_URL = "https://api.workplace.example/api/"
    const val DEFAULT_OFFICE_API_URL = "https://api-office.example/api/"

    /**
     * This adds at most one slash and never removes one, so a value that already ends in a slash
     * comes back unchanged.
     */
    private fun withSlash(url: String) = if (url.endsWith("/")) url else "$url/"
  }
}
