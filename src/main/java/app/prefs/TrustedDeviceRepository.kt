package app.prefs

import android.content.SharedPreferences
import app.auth2.AuthRepository
import mu.KotlinLogging
import app.splash.CheckInLogSupplier
import app.trusteddevice.TrustedDeviceApi
import app.device.BuildWrapper
import app.device.DeviceNameWrapper
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.common.model.BackEndResponse
import retrofit2.Response
import com.jalletia.one.auth.model.DeviceInfo
import com.jalletia.one.trusteddevice.model.TrustedDeviceAuthenticationCodeRequest

/**
 * Implementation of the trusted-device source the view model uses.
 *
 * Manages trusted device authentication state and submits auth codes.
 * Observes preference changes and notifies listeners of state changes.
 *
 * @property apiService Retrofit service for trusted device endpoints.
 * @property authRepository Repository for device info, tokens and response handling.
 * @property listeners Receiver of state change notifications.
 */
class TrustedDeviceRepository(
    private val apiService: TrustedDeviceApi,
    private val authRepository: AuthRepository,
    private val buildWrapper: BuildWrapper,
    private val deviceNameWrapper: DeviceNameWrapper,
    private val sharedPreferences: SharedPreferences
) : app.garviro.TrustedDeviceApi {

    private val listeners = KotlinLogging.logger {}

    /**
     * Listener for installation ID preference changes.
     *
     * Refreshes trusted device state when device credentials update.
     */
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->

            if (PreferenceKeys.installationIdKeys.contains(key)) {
                // Only installation ID keys trigger a refresh; changes to any other preference are
                // ignored.
                refreshState()
            }
        }

    /**
     * Registers the preference listener.
     */
    init {
        // Registered here and removed only in finalize, so the listener stays active for this
        // object's whole lifetime.
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Creates device info for trusted device requests.
     *
     * @param installationId Optional installation ID; an empty string is used when absent.
     * @param appId Application ID.
     * @param username User name.
     * @return DeviceInfo instance.
     */
    override fun createDeviceInfo(installationId: String?, appId: String, username: String): DeviceInfo {
        // A missing installation ID becomes an empty string, so the device info always gets a
        // non-null value.
        return authRepository.createDeviceInfo(username, installationId ?: "", appId)
    }

    /**
     * Computes the device token for a user.
     *
     * @param username User name.
     * @return Device token.
     */
    override fun computeDeviceToken(username: String): String {
        // The device token is derived from the username alone through the repository's hash, so
        // the same username gives the same token.
        return authRepository.hashPassword(username)
    }

    /**
     * Notifies listeners of state changes.
     */
    fun refreshState() {
        // Every refresh sends the same CheckInLogSupplier(1) notification regardless of which key
        // changed.
        listeners.debug(CheckInLogSupplier(1))
    }

    /**
     * Cleanup: unregisters preference listener.
     */
    protected fun finalize() {
        // Runs only when the object is garbage collected, so unregistering can happen late or not
        // at all.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Submits trusted device authentication code to backend.
     *
     * The response is handed to the auth repository before it is returned.
     *
     * @param request Authentication code request.
     * @return The backend response.
     */
    override suspend fun submitTrustedDeviceCode(request: TrustedDeviceAuthenticationCodeRequest): Response<BackEndResponse<AuthenticationResponse>> {
        // Exceptions from the network call propagate to the caller before any parsing happens.
        val response = apiService.validateCode(request)!!
        // Parsing runs before the return so the repository handles the response even if the caller
        // ignores it.
        authRepository.parseAuthResponse(response)
        return response
    }

    /** Nothing is cached here; the stored installation ids stay with the auth repository. */
    override fun clear() {
    }
}
