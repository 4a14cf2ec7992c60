package app.profile3

import app.log.BaseApi
import com.jalletia.common.model.Resource
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.profile.model.LandlordOtpRequest
import com.jalletia.one.profile.model.LandlordSignUpRequest
import com.jalletia.one.profile.model.LinkTenantRequest
import com.jalletia.one.profile.model.TenantVerificationRequest
import com.jalletia.one.profile.model.UserProfile

/**
 * Holds the signed-in session, user and selected account, and the profile, OTP and tenant calls.
 */
interface ProfileRepository : BaseApi

{
    // Null while signed out; set through setSessionToken.
    val sessionToken: String?
    val userId: String?
    val email: String?

    val userProfile: UserProfile?
    val currentAccount: AccountInfo?

    fun setSessionToken(token: String?)
    fun setUserId(id: String?)
    // Selects the account that currentAccount returns; null clears it.
    fun setCurrentAccount(account: AccountInfo?)

    suspend fun refreshProfile(): Resource<UserProfile>
    suspend fun updateProfile(profile: UserProfile): Resource<UserProfile>
    suspend fun sendOtp(
        contact: String
    ): Resource<Any?>

    suspend fun signUpLandlord(
        request: LandlordSignUpRequest
    ): Resource<Any?>

    // A successful OTP check returns the landlord's accounts.
    suspend fun verifyLandlordOtp(
        request: LandlordOtpRequest
    ): Resource<List<AccountInfo>>

    suspend fun loadLandlordDetails(): Resource<List<AccountInfo>>
    suspend fun linkTenant(request: LinkTenantRequest): Resource<Any?>

    suspend fun verifyTenant(
        request: TenantVerificationRequest
    ): Resource<UserProfile>

    suspend fun fetchAccountData(): Resource<Any?>
}
