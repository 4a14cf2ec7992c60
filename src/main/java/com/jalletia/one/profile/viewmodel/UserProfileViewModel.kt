package com.jalletia.one.profile.viewmodel

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalletia.common.model.Resource
import com.jalletia.one.profile.model.AccountInfo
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
    private val dispatchers: DispatcherProvider,
    private val repository: ProfileRepository,
    private val persistentCache: SharedPreferences,
    private val volatileCache: KeyValueStore
) : ViewModel(), ClassNameProvider, BaseApi {

    private val eventBus = KotlinLogging.logger {}
    val primaryKeyLiveData = MutableLiveData<String>()
    val secondaryKeyLiveData = MutableLiveData<String>()

    fun loadAccounts(): MutableLiveData<Resource<List<AccountInfo>>> {
        val data = MutableLiveData<Resource<List<AccountInfo>>>()
        viewModelScope.launch(dispatchers.defaultDispatcher) {
            repository.getAccounts().collect {
                // Each flow emission is posted as a success; a failing flow posts nothing, so
                // observers never see an error state.
                data.k(Resource.success(it))
            }
        }
        return data
    }
 
    fun loadUserProfile(): MutableLiveData<Resource<UserProfile>> {
        val data = MutableLiveData<Resource<UserProfile>>()
        viewModelScope.launch(dispatchers.defaultDispatcher) {
            // Try cache first for instant display
            val cached = repository.getCachedProfile()
            // With a cache hit, observers get two successive values: the cached profile, then
            // every network emission.
            if (cached != null) {
                data.k(Resource.success(cached))
                // Refresh in background.
                repository.getUserProfile().collect {
                    data.k(Resource.success(it))
                }
            } else {
                // No cache - wait for network.
                repository.getUserProfile().collect {
                    data.k(Resource.success(it))
                }
            }
        }
        return data
    }

    fun refreshCachedKeys() {
        viewModelScope.launch(dispatchers.defaultDispatcher) {
            val value = repository.getEmail()
            eventBus.debug { "Primary key refreshed: $value" }
            primaryKeyLiveData.k(value)
        }
    }

    fun linkTenant(request: LinkTenantRequest): MutableLiveData<Resource<Unit>> {
        val data = MutableLiveData<Resource<Unit>>()
        viewModelScope.launch(dispatchers.defaultDispatcher) {
            // Every emission maps to the same success Unit, so one flow item is enough to signal
            // completion.
            repository.linkTenantToCompany(request).collect {
                data.k(Resource.success(Unit))
            }
        }
        return data
    }

    fun verifyTenant(request: TenantVerificationRequest): MutableLiveData<Resource<Unit>> {
        val data = MutableLiveData<Resource<Unit>>()
        viewModelScope.launch(dispatchers.defaultDispatcher) {
            repository.verifyTenant(request).collect {
                data.k(Resource.success(Unit))
            }
        }
        return data
    }

    fun storeSelectedKey(key: String?) {
        viewModelScope.launch(dispatchers.defaultDispatcher) {
            // The session token is set before reading the user id, so the id read reflects the
            // newly stored key; a null key is passed through unchanged.
            repository.setSessionToken(key)
            val value = repository.getUserId()
            eventBus.debug { "Secondary key refreshed: $value" }
            secondaryKeyLiveData.k(value)
        }
    }

    public override fun c() {
            repository.clear()
        StoreHolder.store.b { "Clearing cached entries of ${qualifiedNameOf()}" }
        // Keys owned by this VM follow the format `_#_<QualifiedOwner>_#_<Suffix>`.
        // `edit` commits asynchronously via `apply()`.
        val persistentKeys = persistentCache.all.keys.filter { it.startsWith("_#_${qualifiedNameOf()}_#_") }
        StoreHolder.store.b { "Removing persistent keys: $persistentKeys" }
        // The filtered list is built before the edit starts, so the removal never walks the map it
        // is changing.
        persistentCache.edit { persistentKeys.forEach { remove(it) } }
        // Evict volatile-cache entries that carry the same owner prefix.
        val ownerPrefix = "_#_${qualifiedNameOf()}_#_"
        // The String check skips non-string keys, which could not carry the owner prefix anyway.
        val expiredKeys = volatileCache.keys().filter { it is String && it.startsWith(ownerPrefix) }
        StoreHolder.store.b { "Removing volatile keys: $expiredKeys" }
        // Writing null is used as the eviction here; the entries are not removed any other way.
        expiredKeys.forEach { volatileCache[it] = null }
    }
}
