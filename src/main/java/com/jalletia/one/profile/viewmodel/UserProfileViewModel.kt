package com.jalletia.one.profile.viewmodel

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalletia.common.model.Resource
import app.userprofile.tasks.AccountListTask
import app.userprofile.tasks.LandlordOtpTask
import app.userprofile.tasks.LandlordSignUpTask
import app.userprofile.tasks.LinkTenantTask
import app.userprofile.tasks.LoadAccountsTask
import app.userprofile.tasks.LoadUserProfileTask
import app.userprofile.tasks.ProfileRefreshJob
import app.userprofile.tasks.ProfileUpdateTask
import app.userprofile.tasks.ReloadAccountsTask
import app.userprofile.tasks.SubmitTenantVerification
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.profile.model.LandlordInfo
import com.jalletia.one.profile.model.LandlordOtpRequest
import com.jalletia.one.profile.model.LandlordOtpResponse
import com.jalletia.one.profile.model.LandlordSignUpRequest
import com.jalletia.one.profile.model.LinkTenantRequest
import com.jalletia.one.profile.model.TenantVerificationRequest
import com.jalletia.one.profile.model.UserProfile
import kotlinx.coroutines.launch
import app.log.BaseApi
import app.log.DispatcherProvider
import app.booking.logging.ClassNameProvider
import app.booking.logging.StoreHolder
import mu.KotlinLogging
import app.profile3.ProfileRepository
import app.state.KeyValueStore

/**
 * Each load method returns a new LiveData per call, so callers must observe the returned instance;
 * only the two key LiveData fields are shared.
 */
class UserProfileViewModel(
    val dispatchers: DispatcherProvider,
    @JvmField val repository: ProfileRepository,
    private val persistentCache: SharedPreferences,
    private val volatileCache: KeyValueStore
) : ViewModel(), ClassNameProvider, BaseApi {

    @JvmField
    val eventBus = KotlinLogging.logger {}
    val imagePathLiveData = MutableLiveData<String>()
    val selectedImagePathLiveData = MutableLiveData<String>()

    /** Runs [block] on the main dispatcher (the tasks post to LiveData) and returns its LiveData. */
    private fun <T> launchTask(block: suspend (MutableLiveData<Resource<T>>) -> Unit) =
        MutableLiveData<Resource<T>>().also { data ->
            viewModelScope.launch(dispatchers.main()) { block(data) }
        }

    /** The accounts the user may sign up to. */
    fun loadAccounts(): MutableLiveData<Resource<List<AccountInfo>>> =
        launchTask { LoadAccountsTask(it, this).execute() }

    /** The landlord's accounts, for switching between them. */
    fun loadAllAccount(): MutableLiveData<Resource<List<AccountInfo>>> =
        launchTask { ReloadAccountsTask(it, this).execute() }

    /** Shows the cached profile while loading, then the server's profile. */
    fun loadUserProfile(): MutableLiveData<Resource<UserProfile>> =
        launchTask { LoadUserProfileTask(it, this).execute() }

    fun updateProfile(profile: UserProfile): MutableLiveData<Resource<UserProfile>> =
        launchTask { ProfileUpdateTask(it, this, profile).execute() }

    /** Sends a one-time code to [emailAddress]. */
    fun sendOtp(emailAddress: String): MutableLiveData<Resource<LandlordOtpResponse>> =
        launchTask { LandlordOtpTask(it, this, emailAddress).execute() }

    /** Checks the code; a valid one gives the landlord's accounts. */
    fun verifyLandlordOtp(request: LandlordOtpRequest): MutableLiveData<Resource<List<AccountInfo>>> =
        launchTask { AccountListTask(it, this, request).execute() }

    fun signUpLandlord(request: LandlordSignUpRequest): MutableLiveData<Resource<LandlordInfo>> =
        launchTask { LandlordSignUpTask(it, this, request).execute() }

    fun refreshImagePath() {
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            val value = repository.getImagePath()
            eventBus.debug { "Primary key refreshed: $value" }
            imagePathLiveData.postValue(value)
        }
    }

    /** Keeps the saved profile picture at [path] as the stored one and shows it; main thread only. */
    fun uploadFile(path: String) = ProfileRefreshJob(this, path).run()

    fun linkTenant(request: LinkTenantRequest): MutableLiveData<Resource<Unit>> =
        launchTask { LinkTenantTask(it, this, request).execute() }

    fun verifyTenant(request: TenantVerificationRequest): MutableLiveData<Resource<Unit>> =
        launchTask { SubmitTenantVerification(it, this, request).run() }

    fun storeSelectedImagePath(path: String?) {
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            // The path is stored before it is read back, so the value read reflects the newly
            // stored path; a null path is passed through unchanged.
            repository.setSelectedImagePath(path)
            val value = repository.getSelectedImagePath()
            eventBus.debug { "Secondary key refreshed: $value" }
            selectedImagePathLiveData.postValue(value)
        }
    }

    override fun clear() {
        repository.clear()
        StoreHolder.store.debug { "Clearing cached entries of ${ClassNameProvider.ClassNames.qualifiedNameOf(this)}" }
        // Keys owned by this VM follow the format `_#_<QualifiedOwner>_#_<Suffix>`.
        // `edit` commits asynchronously via `apply()`.
        val persistentKeys = persistentCache.all.keys.filter { it.startsWith("_#_${ClassNameProvider.ClassNames.qualifiedNameOf(this)}_#_") }
        StoreHolder.store.debug { "Removing persistent keys: $persistentKeys" }
        // The filtered list is built before the edit starts, so the removal never walks the map it
        // is changing.
        persistentCache.edit { persistentKeys.forEach { remove(it) } }
        // Evict volatile-cache entries that carry the same owner prefix.
        val ownerPrefix = "_#_${ClassNameProvider.ClassNames.qualifiedNameOf(this)}_#_"
        // The String check skips non-string keys, which could not carry the owner prefix anyway.
        val expiredKeys = volatileCache.keys().filter { it is String && it.startsWith(ownerPrefix) }
        StoreHolder.store.debug { "Removing volatile keys: $expiredKeys" }
        // Writing null is used as the eviction here; the entries are not removed any other way.
        expiredKeys.forEach { volatileCache[it] = null }
    }
}
