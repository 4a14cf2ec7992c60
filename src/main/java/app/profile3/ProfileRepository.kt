package app.profile3

import app.log.BaseApi
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.profile.model.LandlordInfo
import com.jalletia.one.profile.model.LandlordOtpRequest
import com.jalletia.one.profile.model.LandlordOtpResponse
import com.jalletia.one.profile.model.LandlordSignUpRequest
import com.jalletia.one.profile.model.LinkTenantRequest
import com.jalletia.one.profile.model.TenantVerificationRequest
import com.jalletia.one.profile.model.UserProfile
import retrofit2.Response

/**
 * Holds the signed-in user's profile and selected account, the two stored image paths, and the
 * profile, OTP and tenant calls.
 */
interface ProfileRepository : BaseApi

{
    // The two stored paths: the saved profile picture's and the one picked but not yet saved.
    fun getSelectedImagePath(): String?
    fun setImagePath(value: String?)
    fun getImagePath(): String?
    fun setSelectedImagePath(path: String?)

    /** Drops what is held in memory. */
    fun clearSession()

    override fun clear() = clearSession()

    // Selects the account that getCurrentAccount returns; null clears it.
    fun setCurrentAccount(account: AccountInfo?)
    fun getCurrentAccount(): AccountInfo?

    /** The namecard (vCard text) of the last fetched profile. */
    fun getVCardData(): String?

    /** The cached profile, or null before the first fetch. */
    fun getUserProfile(): UserProfile?

    suspend fun refreshAndCacheProfile(): Response<BackEndResponse<UserProfile>>
    suspend fun updateProfile(userProfile: UserProfile): Response<BackEndResponse<UserProfile>>
    suspend fun sendOtp(emailAddress: String): Response<BackEndResponse<LandlordOtpResponse>>
    suspend fun signUpLandlord(request: LandlordSignUpRequest): Response<BackEndResponse<LandlordInfo>>

    // A successful OTP check returns the landlord's accounts.
    suspend fun verifyOtp(request: LandlordOtpRequest): Response<BackEndResponse<List<AccountInfo>>>

    suspend fun fetchLandlordDetails(): Response<BackEndResponse<List<AccountInfo>>>
    suspend fun fetchAccountData(): Response<BackEndResponse<List<AccountInfo>>>
    suspend fun verifyTenantId(request: LinkTenantRequest): Response<BackEndResponse<Unit>>
    suspend fun verifyTenant(request: TenantVerificationRequest): Response<BackEndResponse<Unit>>
}
