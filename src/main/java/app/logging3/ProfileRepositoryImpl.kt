/*
 * Implements the profile repository on top of a Retrofit registration API, the auth repository and
 * SharedPreferences. Tenant linking and verification run the API request and, only if it succeeds,
 * re-fetch the current user through the auth repository; an auth failure becomes an error response
 * carrying that call's HTTP code. Profile refresh and update both pass their response through
 * cacheProfile, which stores the profile JSON in preferences and an in-memory copy, then rebuild
 * the vCard text that getVCardData returns. getUserProfile prefers the in-memory copy and lazily
 * reloads it from preferences, while clearSession drops only the in-memory values.
 */
package app.logging3

import mu.KotlinLogging
import android.content.SharedPreferences
import app.auth.AuthLogAction
import app.auth.DeferredMessage
import app.auth.jobs.LiftInfoLogMessage
import app.auth.jobs.ResponseLogMessage
import app.auth2.AuthRepository
import app.authfilter.AccountLogMessage
import app.authfilter.ProfileLogMessage
import app.booking.DebugMessage
import app.booking.DiagnosticMessage
import app.booking.ImagePathChanged
import app.booking.VCardCreatedLog
import app.booking.ui.ActionLambda
import app.booking.ui.DialogLogMessage
import config22.ConfigService
import app.editprofile.ProfileUpdateLogMessage
import app.event.cancellation.DispatchingLogMessage
import app.invitation.InvitationAction
import app.dravetor.DraveTorMessage
import app.dravetor.LazyMultiLogMessage
import app.dravetor.LazyVCardKindMessage
import app.dravetor.LazyVCardRolesMessage
import app.log.EmailAddressLogAction
import app.log.LogMessageSupplier
import app.log.PrefsCache
import app.log.ResponseUtils
import app.profile3.ProfileRepository
import app.service.functions.IntentFlowLambda
import app.service.functions.MainActivityLambda
import app.service.functions.RemoteNotificationLambda
import app.service.functions.ResponseBodyLambda
import app.service.functions.ResponseProfileLambda
import app.service.functions.StartServiceLambda
import app.splash.CheckInLogSupplier
import app.splash.LoginResultLog
import app.splash.LoginStatusSupplier
import app.splash.MessageLambda
import app.splash.NetworkDataLog
import app.splash.SplashLogMessage
import app.splash.TaskVCardLog
import app.splash.ValueLogMessage
import app.splash.VCardLogSupplier
import app.ui.ProgressLogSupplier
import com.google.gson.Gson
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.profile.model.LandlordInfo
import com.jalletia.one.profile.model.LandlordOtpResponse
import com.jalletia.one.profile.model.LandlordOtpRequest
import com.jalletia.one.profile.model.LandlordSignUpRequest
import com.jalletia.one.profile.model.LinkTenantRequest
import com.jalletia.one.profile.model.TenantVerificationRequest
import com.jalletia.one.profile.model.UserProfile
import ezvcard.Ezvcard
import ezvcard.VCard
import ezvcard.VCardVersion
import ezvcard.parameter.AddressType
import ezvcard.parameter.EmailType
import ezvcard.parameter.TelephoneType
import ezvcard.property.Address
import ezvcard.property.Email
import ezvcard.property.FormattedName
import ezvcard.property.Kind
import ezvcard.property.Organization
import ezvcard.property.Role
import ezvcard.property.StructuredName
import ezvcard.property.Telephone
import ezvcard.property.Title
import java.util.Date
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody.Companion.toResponseBody
import registration.RegistrationApi
import retrofit2.Response

/**
 * Profile repository backed by the remote API and SharedPreferences.
 * Caches the user profile locally and converts it to vCard format for business card sharing.
 */
class ProfileRepositoryImpl(
    private val apiService: RegistrationApi,
    private val authRepository: AuthRepository,
    private val configRepository: ConfigService,
    @JvmField val preferences: SharedPreferences
) : ProfileRepository, booking.paging.BuildingDirectoryRepository {

    /**
     * KotlinLogging logger used for every debug, warn and error trace here; calls pass either a
     * lambda or a prebuilt message object.
     */
    private val mainThreadPoster: mu.KLogger = KotlinLogging.logger {}
    /**
     * Last text built by toVCard after a successful refresh or update; null before that, after
     * clearSession, or when toVCard fails.
     */
    private var vCardText: String? = null
    @JvmField var cachedProfile: UserProfile? = null

    /**
     * Links the tenant, then re-fetches the current user. The link response is returned unchanged
     * both on link failure and on full success; only an auth failure replaces it with a built
     * error response.
     */
    override suspend fun verifyTenantId(request: LinkTenantRequest): Response<BackEndResponse<Unit>> {
        mainThreadPoster.debug { "verifyTenantId: request = $request" }
        val linkResponse = apiService.verifyTenantId(request)
        mainThreadPoster.debug(DraveTorMessage(linkResponse, 1))

        // A link counts as failed if HTTP is unsuccessful, the body is not a BackEndResponse (a
        // null body also fails the is check), or its success flag is false.
        if (!linkResponse.isSuccessful || linkResponse.body() !is BackEndResponse<*> || !(linkResponse.body() as BackEndResponse<*>).success) {
            mainThreadPoster.error(InvitationAction(linkResponse, 2))
            return linkResponse
        }

        mainThreadPoster.debug(AuthLogAction(1))
        // Reached only after a fully successful link response.
        val authResponse = authRepository.fetchCurrentUser()
        mainThreadPoster.debug(DeferredMessage(authResponse, 2))

        if (!authResponse.isSuccessful || authResponse.body() !is BackEndResponse<*> || !(authResponse.body() as BackEndResponse<*>).success) {
            // The raw status message becomes the error text, with a fixed fallback; the auth
            // response's own body is not carried over.
            val errorBody = authResponse.raw().message ?: "Authentication error"
            mainThreadPoster.error(ApiResult(errorBody))
            // Builds an error response with the auth call's HTTP code and the message as a plain
            // body, e.g. a 401 with message Unauthorized becomes a 401 whose body is that text.
            return Response.error(authResponse.raw().code, errorBody.toResponseBody())
        }

        mainThreadPoster.debug(SyncSession(linkResponse))
        return linkResponse
    }

    /**
     * Reads KEY_SESSION_TOKEN, the same key setSelectedImagePath writes, so these two form a
     * get/set pair.
     */
    override fun getSelectedImagePath(): String? {
        return preferences.getString(KEY_SESSION_TOKEN, null)
    }

    /**
     * Writes KEY_USER_ID, which getImagePath reads back; apply() updates the in-memory preferences
     * at once and writes to disk asynchronously.
     */
    override fun setImagePath(value: String?) {
        val editor = preferences.edit()
        editor.putString(KEY_USER_ID, value)
        editor.apply()
        mainThreadPoster.debug(ImagePathChanged(this, 1))
    }

    /**
     * Preferences keep the profile JSON, so the next getUserProfile call reloads the profile from
     * there.
     */
    override fun clearSession() {
        mainThreadPoster.debug(CheckInLogSupplier(1))
        vCardText = null
        cachedProfile = null
    }

    /**
     * Stores the account as Gson JSON and passes its id to the auth repository.
     */
    override fun setCurrentAccount(account: AccountInfo?) {
        mainThreadPoster.debug(AccountLogMessage(account, 2))
        var accountJson: String? = null
        try {
            // Gson writes a null account as the text null, which getCurrentAccount parses back to
            // null; if serialization throws, accountJson stays null and putString with null
            // removes the key.
            accountJson = Gson().toJson(account)
        } catch (_: Exception) {
        }

        mainThreadPoster.debug(ActionFunction(accountJson, 0))
        val editor = preferences.edit()
        editor.putString(KEY_ACCOUNT_JSON, accountJson)
        editor.apply()

        // A null account passes 0 to both auth setters.
        authRepository.setTokenExpiry(account?.id ?: 0L)
        authRepository.setLastLoginTime(account?.id ?: 0L)
    }

    /**
     * Returns null when no JSON is stored (Gson returns null for null input) or when the stored
     * JSON cannot be parsed.
     */
    override fun getCurrentAccount(): AccountInfo? {
        return try {
            Gson().fromJson(
                preferences.getString(KEY_ACCOUNT_JSON, null),
                AccountInfo::class.java
            )
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Not rebuilt from preferences, so it stays null after clearSession until the next successful
     * refresh or update.
     */
    override fun getVCardData(): String? = vCardText

    override fun getUserProfile(): UserProfile? {
        // Boxed in a Ref.ObjectRef so the log message objects hold the box and not a snapshot of
        // the value.
        val userProfile = Ref.ObjectRef<UserProfile?>()
        userProfile.element = cachedProfile
        mainThreadPoster.debug(LogMessageSupplier(1, userProfile))

        if (userProfile.element == null) {
            // Preferences are read only on an in-memory miss.
            val existingUser = PrefsCache.readString(preferences, KEY_PROFILE_JSON)
            if (existingUser != null) {
                // Unparseable JSON is logged as a warning and yields null, which is also written
                // to cachedProfile, so each later call retries the read.
                userProfile.element = try {
                    Gson().fromJson(existingUser, UserProfile::class.java)
                } catch (e: Exception) {
                    mainThreadPoster.warn(e, ProgressLogSupplier(1))
                    null
                }

                cachedProfile = userProfile.element
            }
        }

        mainThreadPoster.debug(LoginStatusSupplier(userProfile, 1))
        return userProfile.element
    }

    override suspend fun fetchLandlordDetails(): Response<BackEndResponse<List<AccountInfo>>> {
        return apiService.getTenantList()
    }

    override suspend fun fetchAccountData(): Response<BackEndResponse<List<AccountInfo>>> {
        return apiService.getSignUpTenantList()
    }

    /**
     * Loads the profile, falling back to the auth info endpoint, caches a successful result and
     * rebuilds the vCard.
     */
    override suspend fun refreshAndCacheProfile(): Response<BackEndResponse<UserProfile>> {
        var profileResponse: Response<BackEndResponse<UserProfile>>

        // The configured office centre id wins; when it is null, the value returned by
        // authRepository.getLastLoginTime() is used as the id.
        val officeCentreId = configRepository.getInitialization().currentOfficeCentreId
            ?: authRepository.getLastLoginTime()

        profileResponse = apiService.getOfficeCentreUser(
            officeCentreId,
            authRepository.getTokenExpiry()
        )

        mainThreadPoster.debug(ResponseProfileLambda(1, profileResponse))
        // Falls back to the auth info endpoint when the office centre lookup fails
        if (!ResponseUtils.isSuccessful(profileResponse)) {
            // The fallback call takes the current epoch milliseconds as its only argument.
            profileResponse = apiService.getAuthInfo(Date().time)
        }

        mainThreadPoster.debug(ResponseBodyLambda(1, profileResponse))
        // Caches whichever response was kept; if both calls fail, the earlier cache and vCard text
        // stay as they were.
        cacheProfile(profileResponse)

        if (ResponseUtils.isSuccessful(profileResponse)) {
            val profileData =
                profileResponse.body()?.data
            mainThreadPoster.debug(DialogLogMessage(profileData, 2))
            vCardText = toVCard(profileData!!)
        }

        mainThreadPoster.debug(DispatchingLogMessage(this, 1))
        return profileResponse
    }

    /**
     * Sends the edited profile using the same office centre id resolution as
     * refreshAndCacheProfile but with no fallback endpoint; the profile returned by the server,
     * not the argument, is cached and turned into a vCard.
     */
    override suspend fun updateProfile(userProfile: UserProfile): Response<BackEndResponse<UserProfile>> {
        mainThreadPoster.debug(ProfileUpdateLogMessage(userProfile, 1))
        val officeCentreId = configRepository.getInitialization().currentOfficeCentreId
            ?: authRepository.getLastLoginTime()

        val profileResponse = apiService.updateOfficeCentreUser(
            officeCentreId,
            authRepository.getTokenExpiry(),
            userProfile
        )

        mainThreadPoster.debug(DiagnosticMessage(profileResponse, 2))
        cacheProfile(profileResponse)

        if (ResponseUtils.isSuccessful(profileResponse)) {
            val profileData =
                profileResponse.body()?.data
            vCardText = toVCard(profileData!!)
        }

        return profileResponse
    }

    override suspend fun signUpLandlord(request: LandlordSignUpRequest): Response<BackEndResponse<LandlordInfo>> {
        return apiService.signUpLandlord(request)
    }

    /**
     * Wraps the bare address in a LandlordOtpRequest; the response is returned without checks or
     * caching.
     */
    override suspend fun sendOtp(emailAddress: String): Response<BackEndResponse<LandlordOtpResponse>> {
        return apiService.triggerLandlordOtp(LandlordOtpRequest(emailAddress))
    }

    override suspend fun verifyOtp(request: LandlordOtpRequest): Response<BackEndResponse<List<AccountInfo>>> {
        return apiService.validateOtp(request)
    }

    /**
     * Same two-step flow as verifyTenantId for a TenantVerificationRequest: verify, then re-fetch
     * the current user; the verify response is returned on its own failure or when both steps
     * succeed.
     */
    override suspend fun verifyTenant(request: TenantVerificationRequest): Response<BackEndResponse<Unit>> {
        mainThreadPoster.debug(LiftInfoLogMessage(2))
        val tenantResponse = apiService.verifyTenant(request)
        mainThreadPoster.debug(MainActivityLambda(tenantResponse, 4))
        // Failure means an unsuccessful HTTP status, a body that is not a BackEndResponse, or a
        // false success flag.
        if (!tenantResponse.isSuccessful || tenantResponse.body() !is BackEndResponse<*> || !(tenantResponse.body() as BackEndResponse<*>).success) {
            mainThreadPoster.error(ResponseLogMessage(1, tenantResponse))
            return tenantResponse
        } else {
            mainThreadPoster.debug(MessageLambda(1))
            val authResponse = authRepository.fetchCurrentUser()
            mainThreadPoster.debug(ValueLogMessage(authResponse, 1))
            // Same failure test as for the verify response, applied to the current-user fetch.
            if (!authResponse.isSuccessful || authResponse.body() !is BackEndResponse<*> || !(authResponse.body() as BackEndResponse<*>).success) {
                val errorBody = authResponse.raw().message ?: "Authentication error"
                mainThreadPoster.error(RemoteNotificationLambda(errorBody, 2))
                return Response.error(authResponse.raw().code, errorBody.toResponseBody())
            } else {
                mainThreadPoster.debug { "verifyTenantId: tenantResponse = $tenantResponse" }
                return tenantResponse
            }
        }
    }

    override fun setSelectedImagePath(path: String?) {
        val editor = preferences.edit()
        editor.putString(KEY_SESSION_TOKEN, path)
        editor.apply()
        mainThreadPoster.debug(NetworkDataLog(this, 3))
    }

    /**
     * Pairs with setImagePath through KEY_USER_ID.
     */
    override fun getImagePath(): String? = preferences.getString(KEY_USER_ID, null)

    /**
     * Caches only when HTTP succeeded and both body and data are non-null; any other response
     * leaves preferences and cachedProfile as they were.
     */
    private fun cacheProfile(profileResponse: Response<BackEndResponse<UserProfile>>) {
        if (profileResponse.isSuccessful) {
            val profileBody = profileResponse.body()
            if (profileBody != null) {
                val userProfile = profileBody.data
                if (userProfile != null) {
                    mainThreadPoster.debug(EmailAddressLogAction(userProfile, 1))
                    val profileJson = Gson().toJson(userProfile)
                    mainThreadPoster.debug(IntentFlowLambda(profileJson, 2))
                    val editor = preferences.edit()
                    // PrefsCache writes the JSON into the editor, and nothing is saved until
                    // apply() runs below.
                    PrefsCache.putString(editor, KEY_PROFILE_JSON, profileJson)
                    editor.apply()
                    // Stores userProfile.copy() instead of the response's own instance.
                    cachedProfile = userProfile.copy()
                    mainThreadPoster.debug(ActionLambda(this, 3))
                }
            }
        }
    }

    /**
     * Builds a vCard 3.0 for one person: name, title and role from the designation, a work phone,
     * a work email, organization and a work address, then serializes it with ez-vcard. Any
     * exception inside is logged as a warning and null is returned, which callers store as
     * vCardText.
     */
    fun toVCard(userProfile: UserProfile): String? {
        try {
            val vCardVersion = VCardVersion.V3_0
            val vCard = VCard(vCardVersion)

            mainThreadPoster.debug { "toVCard: userProfile = $userProfile" }
            mainThreadPoster.debug(VCardCreatedLog(vCard, 2))
            vCard.kind = Kind.individual()

            mainThreadPoster.debug(LazyVCardKindMessage(vCard, 2))
            val name = StructuredName()
            // The whole full name goes into the given-name component; no family name is split out.
            name.given = userProfile.fullName
            vCard.structuredName = name

            mainThreadPoster.debug(DebugMessage(vCard, 1))
            vCard.setFormattedName(FormattedName(userProfile.fullName))

            mainThreadPoster.debug(SplashLogMessage(vCard, 1))
            // Designation fills both the TITLE and the ROLE property.
            vCard.addTitle(Title(userProfile.designation))

            mainThreadPoster.debug(LazyMultiLogMessage(vCard, 2))
            vCard.addRole(Role(userProfile.designation))

            mainThreadPoster.debug(LazyVCardRolesMessage(vCard, 1))
            val telephone = Telephone(userProfile.mobileNumber)
            telephone.types.add(TelephoneType.WORK)
            vCard.addTelephoneNumber(telephone)

            mainThreadPoster.debug(TaskVCardLog(vCard, 1))
            val email = Email(userProfile.emailAddress)
            email.types.add(EmailType.WORK)
            vCard.addEmail(email)

            mainThreadPoster.debug(LoginResultLog(vCard, 1))
            val organization = Organization()
            organization.values.add(userProfile.company)
            vCard.organization = organization

            mainThreadPoster.debug(ProfileLogMessage(vCard, 3))
            val address = Address()
            address.types.add(AddressType.WORK)
            // A null address still adds a WORK ADR property whose components are all null.
            val userAddress = userProfile.address
            address.extendedAddress = userAddress?.extendedAddress
            address.streetAddress = userAddress?.streetAddress
            address.locality = userAddress?.city
            address.region = userAddress?.province
            address.postalCode = userAddress?.postalCode
            // Country is turned into text with toString().
            address.country = userAddress?.country?.toString()
            vCard.addAddress(address)

            mainThreadPoster.debug(VCardLogSupplier(vCard, 2))
            // Serializes with the same 3.0 version the card was created with.
            val writtenVCard: String = Ezvcard.write(vCard).version(vCardVersion).go()

            // Rewrites type values in the output text by plain replacement, e.g. TYPE=work becomes
            // TYPE=Work; this method adds only WORK types, so the cell rule changes nothing it
            // generates itself.
            val formattedVCard = writtenVCard
                .replace("TYPE=cell", "TYPE=Mobile")
                .replace("TYPE=work", "TYPE=Work")

            mainThreadPoster.debug(VCardDataLogMessage(formattedVCard))
            return formattedVCard
        } catch (e: Exception) {
            mainThreadPoster.warn(e, StartServiceLambda(2))
            return null
        }
    }

    /**
     * Preference keys are opaque strings used as they stand: KEY_PROFILE_JSON holds the Gson
     * profile, KEY_ACCOUNT_JSON the Gson account, and the other two back the two image path
     * get/set pairs.
     */
    companion object {
        private const val KEY_PROFILE_JSON = "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfVVNFUl9QUk9GSUxF"
        private const val KEY_SESSION_TOKEN = "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfVEVNUF9JTUFHRV9QQVRI"
        private const val KEY_USER_ID = "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfSU1BR0VfUEFUSA"
        private const val KEY_ACCOUNT_JSON = "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfQ1VSUkVOVF9BQ0NPVU5U"
    }
}
