package appconfig

import app.di3.AppConstants
import buildconfig.BuildConfigWrapper

import java.util.Locale

/**
 * Provides build configuration values backed by [AppConstants].
 */
class AppConfigProvider : BuildConfigWrapper {

  override val isMicrosoftLoginEnabled: Boolean
    get() = AppConstants.MICROSOFT_LOGIN

  override val isSelfSignupEnabled: Boolean
    get() = AppConstants.SELF_SIGNUP

  /**
   * Returned as an array, so callers can change its contents.
   */
  override val pinnedHostCertificates: Array<String>
    get() = AppConstants.PINNED_HOST_CERTS

  override fun getValreFenActivationUrl(officeCentreId: Long): String {
    // Locale.US keeps %d formatted with ASCII digits whatever the device locale is, so the path
    // stays valid.
    val relativePath = String.format(
      Locale.US,
      "office-centres/%d/hid-passes/activation",
      officeCentreId
    )
    return "https://api-office.example/api/$relativePath"
  }

  override val isCompressionEnabled: Boolean
    get() = AppConstants.SHARED_PREF_COMPRESSION_ON
}
