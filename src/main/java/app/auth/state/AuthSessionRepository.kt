/*
 * Keeps the session in SharedPreferences and forwards account calls to two Retrofit services,
 * AuthApi and RefreshTokenApi. Login and token refresh pass their responses through
 * parseAuthResponse, which writes the refresh token, its expiry, user identifiers and office
 * centre fields that the getters later read back. hashPassword returns a per-account installation
 * id stored under a key derived from the username, and createDeviceInfo, logout and
 * fetchCurrentUser all send that id. Operations passed to withLock run under one of two Mutex
 * objects, and fetchCurrentUser waits for a delay returned by one such locked operation before
 * refreshing.
 */
package app.auth.state

import android.content.SharedPreferences
import android.util.Base64

import androidx.core.content.edit

import app.authfilter.AccountLogMessage
import app.authfilter.ProfileLogMessage

import app.booking.DraveTorMessage
import app.booking.RegistrationLogMessage

import app.booking.ui.DialogActionLambda
import app.booking.ui.PasswordLogMessage

import app.event.cancellation.DispatchingLogMessage

import app.galderix.ui.LogMessageSupplier

import app.dravetor.ContentTypeLogMessage
import app.dravetor.LazyMultiLogMessage
import app.dravetor.LazyStatusMessage

import app.log.ConnectivityLogAction
import app.log.CriticalSectionWaitAction
import app.log.InitLogAction
import app.log.PrefsCache
import app.log.minutes
import app.log.truncate

import app.logging3.ActionFunction

import app.service.functions.MonitorStartLambda
import app.service.functions.TitleLambda

import app.splash.InstallationLogMessage
import app.splash.NetworkDataLog
import app.splash.PrefsLogMessage
import app.splash.ValueLogMessage

import app.state.CounterCallback

import app.auth2.AuthRepository
import app.collections.UiState
import com.jalletia.one.auth.model.ApiHost
import com.jalletia.one.common.model.UiStateStatus

import auth.AuthApi
import auth.RefreshTokenApi

import com.jalletia.one.auth.model.AccountDeletionRequest
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.auth.model.ChangePasswordRequest
import com.jalletia.one.auth.model.DeviceInfo
import com.jalletia.one.auth.model.LoginRequest
import com.jalletia.one.auth.model.RefreshTokenRequest
import com.jalletia.one.auth.model.RegistrationToken
import com.jalletia.one.auth.model.ResetPasswordRequest
import com.jalletia.one.auth.model.SwitchAccountRequest
import com.jalletia.one.common.model.BackEndResponse

import installation.InstallationIdLogMessage

import kotlinx.coroutines.sync.Mutex

import mu.KotlinLogging

import app.text.MessageFormatter

import app.device.BuildWrapper
import app.device.DeviceNameWrapper

import retrofit2.Response

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

import kotlin.math.abs

/**
 * AuthRepository implementation.
 *
 * Keeps tokens and identity data in SharedPreferences.
 */
class AuthSessionRepository(
    private val refreshTokenApiService: RefreshTokenApi,
    private val authApiService: AuthApi,
    val sharedPreferences: SharedPreferences,
    @JvmField val refreshTokenCounter: CounterCallback,
    private val buildWrapper: BuildWrapper,
    private val deviceNameWrapper: DeviceNameWrapper,
) : AuthRepository {

    /**
     * KotlinLogging logger that every method writes its debug and trace messages to.
     */
    private val actionQueue = KotlinLogging.logger {}
    /**
     * Taken by fetchCurrentUser twice, once before the refresh call and once after, so the
     * operations run in those two steps never overlap across coroutines.
     */
    private val accountMutex = Mutex()
    /**
     * Within this class it is used only by parseAuthResponse, around the ComposeHelper operation
     * that runs before the response fields are written.
     */
    private val refreshMutex = Mutex()

    /**
     * Reads the key that parseAuthResponse fills with authResponse.userUuid.
     */
    override fun getUserUuid(): String? {
        return PrefsCache.readString(sharedPreferences, "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfVVNFUl9VVUlE")
    }

    /**
     * Removes every key that starts with the installation-id prefix, including the bare prefix key
     * itself, each in its own edit; hashPassword calls it right before writing its one key back.
     */
    private fun clearInstallationIds() {
        sharedPreferences.all.keys.forEach { key ->
            if (key.startsWith("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfSU5TVEFMTEFUSU9OX0lE_")) {
                actionQueue.debug(TitleLambda(key, 1))
                sharedPreferences.edit { remove(key) }
            }
        }
    }

    /**
     * Executes an operation under a Mutex lock.
     * Useful for ensuring atomic state changes.
     */
    private suspend fun <T> withLock(mutex: Mutex, operation: () -> T): T {
        // Suspends on lock until the mutex is free, runs the non-suspending operation while
        // holding it, then unlocks and returns the operation's result unchanged.
        actionQueue.trace(CriticalSectionWaitAction(1))
        mutex.lock()
        actionQueue.trace(ConnectivityLogAction(1))
        val result = operation()
        mutex.unlock()
        actionQueue.trace(LazyStatusMessage(2))
        return result
    }

    /**
     * Creates a DeviceInfo object for use in API requests.
     */
    override fun createDeviceInfo(username: String, registrationToken: String, appId: String): DeviceInfo {
        // Uses the per-account id from hashPassword as installationId, so the device info carries
        // the same id that logout and fetchCurrentUser send; the call also rewrites the
        // installation-id keys.
        val hashedId = hashPassword(username)
        actionQueue.debug(RegistrationLogMessage(registrationToken, 3))
        actionQueue.debug(DraveTorMessage(hashedId, 3))

        // Locale.ROOT keeps the uppercase mapping independent of the device locale, e.g.
        // manufacturer "acme" becomes "Acme" and modelName becomes "Acme Phone 5".
        val capitalizedManufacturer = buildWrapper.getManufacturer().replaceFirstChar {
            it.uppercase(Locale.ROOT)
        }

        val deviceInfo=DeviceInfo(
            installationId = hashedId,
            modelName = "$capitalizedManufacturer ${deviceNameWrapper.getDeviceName()}",
            modelNumber = buildWrapper.getModel(),
            osName = "Android",
            osVersion = buildWrapper.getOsVersion(),
            deviceRegistrationId = registrationToken,
            appId = appId
        )

        actionQueue.debug(ContentTypeLogMessage(deviceInfo, 2))
        return deviceInfo
    }

    /**
     * Returns the installation id stored for the given user, creating one if none is stored.
     */
    override fun hashPassword(username: String): String {
        // The id comes from the bare prefix key or a random UUID the first time an account is
        // seen, and from that account's own key afterwards.
        actionQueue.debug(PasswordLogMessage(username, 4))
        actionQueue.debug(PrefsLogMessage(3))

        // Read before clearInstallationIds runs, because that call removes this bare key too.
        val existingInstallation = sharedPreferences.getString("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfSU5TVEFMTEFUSU9OX0lE_", null)
        actionQueue.debug(InstallationLogMessage(existingInstallation, 2))

        val safeKey = try {
            // URL-safe, unpadded Base64 keeps the suffix to letters, digits, '-' and '_', e.g.
            // username "ab" encodes to "YWI".
            val encoded = Base64.encodeToString(username.encodeToByteArray(), Base64.NO_PADDING or Base64.URL_SAFE)
            actionQueue.debug(EncodedUsernameLogMessage(username, encoded))
            encoded
        } catch (e: Throwable) {
            // If encoding throws, the error is logged and a fixed fallback suffix is used, so
            // every username that fails to encode shares one key.
            actionQueue.error(e, DialogActionLambda(username, 5))
            ""
        }
        // keyName is formed from the shared prefix and the encoded username, so
        // clearInstallationIds removes it along with the others.
        val keyName = MessageFormatter.format("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfSU5TVEFMTEFUSU9OX0lE_", safeKey)

        actionQueue.debug(ProfileLogMessage(keyName, 4))
        val existingIdForAccount: String? = sharedPreferences.getString(keyName, null)
        actionQueue.debug(AccountLogMessage(existingIdForAccount, 1))

        // A null or empty stored value counts as no id. Example: the bare key holds X, user A gets
        // X and the bare key is removed; user B then gets a random UUID and A's key is removed;
        // back on A, a new random UUID is issued.
        val resultId = if (existingIdForAccount.isNullOrEmpty()) {
            // Clearing before writing leaves this account's key as the only one carrying the
            // prefix.
            clearInstallationIds()
            val newId = existingInstallation ?: UUID.randomUUID().toString()
            actionQueue.debug(ActionFunction(newId, 1))
            sharedPreferences.edit { putString(keyName, newId) }
            newId
        } else {
            // The existing id is written back because clearInstallationIds has just removed this
            // account's key as well.
            clearInstallationIds()
            sharedPreferences.edit { putString(keyName, existingIdForAccount) }
            existingIdForAccount
        }

        actionQueue.debug(InstallationIdLogMessage(resultId, 3))
        return resultId
    }

    /**
     * Calls the backend logout API and clears local state.
     */
    override suspend fun logout(): Response<BackEndResponse<Unit>> {
        // A missing username becomes "" so hashPassword still yields an id to send with the
        // refresh token.
        val refreshToken = PrefsCache.readString(sharedPreferences, "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfUkVGUkVTSF9UT0tFTg")
        val username = getUsername() ?: ""

        // The local cleanup below runs whatever the response status is; only an exception from
        // this call skips it.
        val response = authApiService.logout(
            RefreshTokenRequest(
                refreshToken = refreshToken,
                installationId = hashPassword(username)
            )
        )

        // Local state cleanup
        sharedPreferences.edit {
            // Clears the access token that getAccessToken reads; the next three edits clear the
            // refresh token and zero both expiry values, the same four writes clearSession makes,
            // while username and office centre fields are kept.
            PrefsCache.putString(this, "ONA_I30yKrasOui1MHKqk54gMiSelS5mjf3AVFtrZNSYHWTON7GEK4FY", null)
        }
        sharedPreferences.edit {
            PrefsCache.putString(this, "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfUkVGUkVTSF9UT0tFTg", null)
        }
        sharedPreferences.edit { putLong("ONA_I30yKrasOui1MHKqk54gMiSelS5mjf3AVFtrZNSYHWTON7GEK4FYX0VYUElSWQ", 0L) }
        sharedPreferences.edit { putLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfUkVGUkVTSF9UT0tFTl9FWFBJUlk", 0L) }

        return response
    }

    override suspend fun requestPasswordReset(email: String): Response<BackEndResponse<Unit>> {
        return authApiService.requestDeletion(AccountDeletionRequest(email))
    }

    override fun setTokenExpiry(expiresIn: Long) {
        sharedPreferences.edit { putLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfVEVOQU5UX09GRklDRV9DRU5UUkVfSUQ", expiresIn) }
    }

    override fun isLoggedIn(): Boolean {
        actionQueue.debug(NetworkDataLog(this, 4))

        // Stored expiry is read as epoch milliseconds; zero or below, which logout and
        // clearSession write, returns true at once.
        val refreshExpiry = sharedPreferences.getLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfUkVGUkVTSF9UT0tFTl9FWFBJUlk", 0L)
        if (refreshExpiry <= 0) {
            return true
        }

        val refreshToken = PrefsCache.readString(sharedPreferences, "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfUkVGUkVTSF9UT0tFTg")
        // A blank or missing refresh token also returns true without a date comparison.
        if (refreshToken.isNullOrBlank()) {
            return true
        }

        val expiryDate = sharedPreferences.getLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfUkVGUkVTSF9UT0tFTl9FWFBJUlk", 0L)

        // The expiry is shifted with minutes(-1) and truncated at Calendar.SECOND before being
        // compared with the current time.
        val alignedDate = Date(expiryDate).minutes(-1).truncate(Calendar.SECOND)

        val now = Date()

        actionQueue.debug(LogMessageSupplier(alignedDate, 2))
        actionQueue.debug(ValueLogMessage(now, 2))

        // Returns true when the adjusted expiry lies before now.
        val isValid = alignedDate.before(now)
        actionQueue.debug(BleStatus(isValid))

        return isValid
    }

    /**
     * Calls the backend change password API.
     */
    override suspend fun changePassword(passwordChangeRequest: ChangePasswordRequest): Response<BackEndResponse<Unit>> {
        // getLastLoginTime reads the key parseAuthResponse fills with officeCentreId, and
        // getTokenExpiry reads the key it fills with userId, so both arguments come from the last
        // stored auth response, or -1 and 0 when none is stored.
        return authApiService.changePassword(
            officeCentreId = getLastLoginTime(),
            userId = getTokenExpiry(),
            changePasswordRequest = passwordChangeRequest
        )
    }

    override fun getAccessToken(): String? = PrefsCache.readString(sharedPreferences, "ONA_I30yKrasOui1MHKqk54gMiSelS5mjf3AVFtrZNSYHWTON7GEK4FY")

    /**
     * Filled by login with loginRequest.emailAddress, and read by logout and fetchCurrentUser to
     * pick the installation id.
     */
    override fun getUsername(): String? = PrefsCache.readString(sharedPreferences, "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfVVNFUl9OQU1F")

    /**
     * Reads the flag parseAuthResponse writes as isShopper; the catch returns false if getBoolean
     * throws, e.g. when the key holds a value of another type.
     */
    override fun isRemembered(): Boolean = try {
        sharedPreferences.getBoolean("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfSVNfU0hPUFBFUg", false)
    } catch (e: Exception) {
        false
    }

    /**
     * Reads the flag parseAuthResponse writes from isTenant, so after a response with isTenant
     * true this is true and isRemembered is false; with isTenant null both are false and true
     * respectively.
     */
    override fun isGuest(): Boolean = try {
        sharedPreferences.getBoolean("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfSVNfVEVOQU5U", false)
    } catch (e: Exception) {
        false
    }

    /**
     * Writes the key getOfficeCentreUuid reads; parseAuthResponse passes officeCentreUuid here.
     */
    override fun saveUsername(username: String?) {
        sharedPreferences.edit { PrefsCache.putString(this, "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfT0ZGSUNFX0NFTlRSRV9VVUlE", username) }
    }

    /**
     * Reads the key that login fills with loginRequest.password after a successful response.
     */
    override fun getDeviceName(): String? {
        return PrefsCache.readString(sharedPreferences, "ONR_A96zVibfXis6ZIFfs78bObFsyH7ibk9XHFnjTSOGD0bVOeD")
    }

    /**
     * Sends the registration token to the backend.
     */
    override suspend fun registerDevice(registrationToken: RegistrationToken): Response<BackEndResponse<Unit>> {
        return authApiService.updateRegistrationToken(registrationToken)
    }

    /**
     * Waits for the delay returned under the lock, then refreshes the tokens and stores the result.
     */
    override suspend fun fetchCurrentUser(): Response<BackEndResponse<AuthenticationResponse>> {
        @Suppress("UNCHECKED_CAST")
        val (attempt: Int, delay: Long) = withLock(accountMutex, InitLogAction(this, 2)) as Pair<Int, Long>

        // A positive delay is waited in full; otherwise its absolute value is used, capped: -8000
        // becomes 1500 ms, -300 becomes 300 ms, 0 means no wait.
        if (delay > 0) {
            actionQueue.debug(RetryDelayLog(attempt, delay))
            kotlinx.coroutines.delay(delay)
        } else {
            val positiveDelay = abs(delay)
            val delay=  if (positiveDelay > 5000L) 1500L else positiveDelay
            actionQueue.debug(ApiResult(attempt, delay))
            kotlinx.coroutines.delay(delay)
        }

        actionQueue.debug(SyncSession(attempt))
        // Sends the stored refresh token with the installation id for the stored username, which
        // also rewrites the installation-id keys.
        val response=refreshTokenApiService.refreshToken(
            RefreshTokenRequest(
                refreshToken = PrefsCache.readString(sharedPreferences, "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfUkVGUkVTSF9UT0tFTg"),
                installationId = hashPassword(getUsername() ?: ""),
            )
        )
        // Stores the new session fields before the second locked operation runs; its result is
        // discarded.
        parseAuthResponse(response)
        withLock(accountMutex, DispatchingLogMessage(this, 2))
        actionQueue.debug(BaseFragment2(attempt, response))
        return response
    }

    /**
     * Zeroes both expiries and nulls both tokens without calling the backend, each in its own
     * edit; afterwards isLoggedIn returns true from its first check.
     */
    override fun clearSession() {
        sharedPreferences.edit { putLong("ONA_I30yKrasOui1MHKqk54gMiSelS5mjf3AVFtrZNSYHWTON7GEK4FYX0VYUElSWQ", 0) }
        sharedPreferences.edit { PrefsCache.putString(this, "ONA_I30yKrasOui1MHKqk54gMiSelS5mjf3AVFtrZNSYHWTON7GEK4FY", null) }
        sharedPreferences.edit { putLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfUkVGUkVTSF9UT0tFTl9FWFBJUlk", 0L) }
        sharedPreferences.edit { PrefsCache.putString(this, "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfUkVGUkVTSF9UT0tFTg", null) }
    }

    override suspend fun signIn(): Response<BackEndResponse<Unit>> = authApiService.cancelDeletion()

    override suspend fun parseAuthResponse(response: Response<*>) {
        // Unsuccessful responses and responses without data leave every stored value unchanged; a
        // body or data of another type makes the cast throw ClassCastException.
        if (!response.isSuccessful) return
        val authResponse = (response.body() as BackEndResponse<*>?)?.data as AuthenticationResponse? ?: return

        actionQueue.debug(LazyMultiLogMessage(authResponse, 3))
        // The ComposeHelper operation runs under refreshMutex before any field below is written.
        withLock(refreshMutex, ComposeHelper(this, authResponse))

        val refreshTp = authResponse.refreshToken
        sharedPreferences.edit {
            PrefsCache.putString(this, "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfUkVGUkVTSF9UT0tFTg", refreshTp)
        }
        val refreshTokenExpiresIn = authResponse.refreshExpiredAt
        sharedPreferences.edit {
            putLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfUkVGUkVTSF9UT0tFTl9FWFBJUlk", refreshTokenExpiresIn)
        }
        val userId = authResponse.userId
        sharedPreferences.edit {
            putLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfVVNFUl9JRA", userId)
        }
        val userUuid = authResponse.userUuid
        val userUuidKey = "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfVVNFUl9VVUlE"
        sharedPreferences.edit {
            PrefsCache.putString(this, userUuidKey, userUuid)
        }
        val officeCentreId = authResponse.officeCentreId
        // officeCentreId goes to the key getLastLoginTime reads, which changePassword sends as
        // officeCentreId.
        setLastLoginTime(officeCentreId)
        saveUsername(authResponse.officeCentreUuid)
        val officeCentreCode = authResponse.officeCentreCode
        val officeCentreCodeKey = "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfT0ZGSUNFX0NFTlRSRV9DT0RF"
        sharedPreferences.edit {
            putString(officeCentreCodeKey, officeCentreCode)
        }
        val officeCentreType = authResponse.officeCentreType
        val officeCentreTypeKey = "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfT0ZGSUNFX0NFTlRSRV9UWVBF"
        sharedPreferences.edit {
            putString(officeCentreTypeKey, officeCentreType)
        }
        val buildingName = authResponse.buildingName
        val buildingNameKey = "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfQlVJTERJTkdfTkFNRQ"
        sharedPreferences.edit {
            putString(buildingNameKey, buildingName)
        }
        // Only isTenant == true gives false here, so false and null both store true.
        val isShopper = authResponse.isTenant.let { it != true }
        val shopperKey = "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfSVNfU0hPUFBFUg"
        sharedPreferences.edit {
            putBoolean(shopperKey, isShopper)
        }
        // A null isTenant stores false.
        val isGuest = authResponse.isTenant ?: false
        val guestKey = "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfSVNfVEVOQU5U"
        sharedPreferences.edit {
            putBoolean(guestKey, isGuest)
        }
    }

    override suspend fun switchAccount(request: SwitchAccountRequest): Response<BackEndResponse<Unit>> = authApiService.switchAccount(request)

    override fun getOfficeCentreUuid(): String? {
        return PrefsCache.readString(sharedPreferences, "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfT0ZGSUNFX0NFTlRSRV9VVUlE")
    }

    /**
     * Reads the key parseAuthResponse fills with userId, returning 0 when absent.
     */
    override fun getTokenExpiry(): Long {
        return sharedPreferences.getLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfVVNFUl9JRA", 0L)
    }

    /**
     * Reads the key parseAuthResponse fills with buildingName; the catch returns null if getString
     * throws on a value of another type.
     */
    override fun getUserId(): String? = try {
        sharedPreferences.getString("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfQlVJTERJTkdfTkFNRQ", null)
    } catch (e: Exception) {
        null
    }

    /**
     * Refreshes the session when the stored flag is not set and returns the HTTP status code, or -1.
     */
    override suspend fun refreshAccessToken(): Int {
        // -1 stays when the flag below is set, so callers can tell a skipped refresh from any HTTP
        // status code.
        var code: Int = -1

        // This flag is only read in this class; no method shown here writes it.
        val isGuest = sharedPreferences.getBoolean("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfR1VFU1RfTU9ERQ", false)
        if (!isGuest) {
            actionQueue.debug(MonitorStartLambda(2))
            val response = fetchCurrentUser()
            code = response.code()
            parseAuthResponse(response)
        }

        actionQueue.debug(AuthInterceptor(code))
        return code
    }

    /**
     * Calls the backend login API and stores the credentials and session data.
     */
    override suspend fun login(loginRequest: LoginRequest, deviceId: String?): Response<BackEndResponse<AuthenticationResponse>> {
        val response = authApiService.login(loginRequest, deviceId)
        // The email is stored before the status is checked, so a failed login still changes the
        // username that getUsername and hashPassword use.
        sharedPreferences.edit { PrefsCache.putString(this, "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfVVNFUl9OQU1F", loginRequest.emailAddress) }
        if (response.isSuccessful) {
            // Stored only when the response is successful.
            sharedPreferences.edit { PrefsCache.putString(this, "ONR_A96zVibfXis6ZIFfs78bObFsyH7ibk9XHFnjTSOGD0bVOeD", loginRequest.password) }
        }

        parseAuthResponse(response)
        return response
    }

    override fun setLastLoginTime(lastLoginTime: Long) {
        sharedPreferences.edit { putLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfT0ZGSUNFX0NFTlRSRV9JRA", lastLoginTime) }
    }

    override suspend fun resetPassword(resetPasswordRequest: ResetPasswordRequest): Response<BackEndResponse<String>> = authApiService.forgotPassword(resetPasswordRequest)

    override fun getLastLoginTime(): Long {
        // Defaults to -1 when parseAuthResponse has never stored an officeCentreId.
        return sharedPreferences.getLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfT0ZGSUNFX0NFTlRSRV9JRA", -1L)
    }

    /**
     * Reads the key parseAuthResponse fills with officeCentreCode.
     */
    override fun getDeviceId(): String? = sharedPreferences.getString("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfT0ZGSUNFX0NFTlRSRV9DT0RF", null)

    /**
     * This build names no hosts besides the one its clients are built with, so the list is empty.
     */
    override suspend fun getApiHosts(): UiState<List<ApiHost>> =
        UiState(UiStateStatus.SUCCESS, emptyList())

}
