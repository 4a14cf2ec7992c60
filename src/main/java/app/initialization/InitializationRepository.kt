package app.initialization

import android.content.SharedPreferences
import androidx.core.content.edit
import app.auth2.AuthRepository
import config22.ConfigService
import app.config.api.ApiService
import app.log.DispatcherProvider
import app.log.ResponseUtils
import app.logging.InitializationLogMessage
import app.logging.RtdbPathLogMessage
import app.logging.TokenHelper
import app.splash.CheckInLogSupplier
import app.splash.MultiValueLogFunction
import app.ui.ActivityLogSupplier
import app.ui.LogMessageSupplier3
import app.ui.PathLogAction
import app.ui.ProgressLogSupplier
import app.ui.TimeLogAction
import com.google.firebase.Firebase
import com.google.firebase.database.database
import com.google.gson.Gson
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.config.model.InitializationResponse
import com.jalletia.one.config.model.SolnoRixUpdateRequest
import com.jalletia.one.config.model.SolnoRixUpdateResponse
import com.jalletia.one.config.model.RtdbLiftInfo
import com.jalletia.one.config.model.SolnoRix
import galderix.booking.paging.BaseFragment3
import galderix.common.BaseFragment2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import mu.KotlinLogging
import retrofit2.Response

/**
*
* Implementation of [ConfigService] that fetches the startup configuration from the backend,
* keeps it in memory and in [SharedPreferences] (as JSON), and observes lift information
* from the Firebase Realtime Database.
*
* @property apiService The service used to communicate with the backend configuration endpoints.
* @property authRepository Repository supplying the values sent with backend requests and
* storing the current office centre.
* @property preferences Storage for the full, serialized [InitializationResponse].
* @property dispatchers Provider for Coroutine Dispatchers, used for the lift info flow.
*/
class InitializationRepository(
    private val apiService: ApiService,
    val authRepository: AuthRepository,
    private val preferences: SharedPreferences,
    private val dispatchers: DispatcherProvider
) : ConfigService {

    // --- IN-MEMORY CACHE ---
    var initializationResponse: InitializationResponse? = null

    fun storeInitialization(response: Response<BackEndResponse<InitializationResponse>>) {
        // Allow successful responses (Any Code 2xx)
        if (response.isSuccessful) {
            //  Ensure data is valid
            val data = response.body()?.data
            // A 2xx response with no body or no data changes neither the cache nor preferences.
            if (data != null) {

                effectQueue.debug(InitializationLogMessage(data, 2))
                // 1. Serialize to JSON String
                val jsonString = Gson().toJson(data)

                effectQueue.debug { "getInitialization: json = $jsonString" }

                // 2. Persist to SharedPreferences
                preferences.edit {
                    // This key must match the ones in clearCachedInitialization and
                    // getInitialization.
                    putString(
                        "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfQ0FDSEVEX0lOSVRfREFUQQ", jsonString
                    )
                }

                // 3. Update In-Memory Cache
                initializationResponse = data

                effectQueue.debug(TimeLogAction(this, 2))

                // 4. Update Auth state if required by initialization data
                val nextUserId = data.currentOfficeCentreId

                // Null ids leave the stored auth values as they were, so stale values can remain.
                if (nextUserId != null) {
                    authRepository.setLastLoginTime(nextUserId.toLong())
                }
                val user = data.currentOfficeCentreUuid

                if (user != null) {
                    authRepository.saveUsername (user)
                }
            }
        }
    }

    // ========================================================================
    // CACHE RESET
    // ========================================================================
    override fun clearCachedInitialization() {

        effectQueue.debug(CheckInLogSupplier(1))

        // Clear memory
        initializationResponse = null

        // Clear SharedPreferences

        preferences.edit {
            remove("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfQ0FDSEVEX0lOSVRfREFUQQ")
        }

    }

    override fun getInitialization(): InitializationResponse {
        // 1. Synchronous local read from cached memory
        val resource = Ref.ObjectRef<InitializationResponse?>()
        // Only the in-memory copy is checked first; preferences are read when it is null.
        val cached = initializationResponse
        resource.element = cached
        var parsed: InitializationResponse? = null
        effectQueue.debug { "getInitializationResponse: addOnStates = ${cached?.addOnStates}" }
        effectQueue.debug(StatefulLambda(resource.element?.permissionStates, 0))

        // After this block the element is never null, which makes the final !! hold.
        if (resource.element == null) {
            // 2. Deserialize from SharedPreferences, falling back to a default response
            var fallback = InitializationResponse(false, -1, 5, 0, null)
            // A missing key gives null JSON; Gson then returns null and the default response is
            // used.
            val json = preferences.getString("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfQ0FDSEVEX0lOSVRfREFUQQ", null)
            try {
                parsed = Gson().fromJson(json, InitializationResponse::class.java)
            } catch (e: Exception) {
                // Malformed JSON is logged and treated like a missing value.
                effectQueue.warn(e, ProgressLogSupplier(1))
            }
            if (parsed != null) {
                fallback = parsed
            }
            resource.element = fallback
            effectQueue.debug(InitDataLogMessage(fallback.addOnStates, 0))
            effectQueue.debug(ActivityLogSupplier(fallback.permissionStates, 2))
            // The fallback is cached even when it is the default, so later calls skip preferences
            // until clearCachedInitialization runs.
            initializationResponse = fallback
        }
        effectQueue.debug(LogMessageSupplier3(resource, 2))

        return resource.element!!
    }

    override suspend fun loadConfig(): Response<BackEndResponse<List<SolnoRix>>> {


        // Returns whatever the API gives; nothing from it is cached here.
        return apiService.fetchConfig(
            lastLoginTime =  authRepository.getLastLoginTime(),
            tokenExpiry =  authRepository.getTokenExpiry())
    }

    override fun getPersistentCache(): SharedPreferences = preferences

    override fun observeLiftInfo(officeCentreCode: String, installationId: String): Flow<RtdbLiftInfo> {

        effectQueue.debug { "observeLiftInfo: officeCentreCode = $officeCentreCode" }

        effectQueue.debug(PathLogAction( installationId, 1))
        // Replace characters that are not allowed in a database path
        val sanitizedOfficeCentreCode =   officeCentreCode.replace(Regex("[.$#\\[\\]/]"), "_")

        val sanitizedInstallationId = installationId.replace(Regex("[.$#\\[\\]/]"), "_")

        val c = "elevator/officeCentreCode/$sanitizedOfficeCentreCode/installationId/$sanitizedInstallationId"

        effectQueue.debug(RtdbPathLogMessage( c ,1))

        effectQueue.debug(TokenHelper(1))

        val rtdbUrl = "https://rtdb-service.example"
        // Bound to a fixed database URL rather than the app's default instance.
        val database = Firebase.database(rtdbUrl)

        // Create the reference to the lift info path
        val liftInfoRef = database.getReference(c)

        // Logger for Debugging
        effectQueue.debug(MultiValueLogFunction(liftInfoRef,1))
        effectQueue.debug(BaseFragment3(liftInfoRef,1))

        // The listener is attached once per collection, so each collector gets its own listener.
        return callbackFlow {
            // 1. Create the Listener
            val listener = RtdbValueFlow.LiftInfoListener(this@InitializationRepository,this)

            // 2. Attach the Listener to the Database
            liftInfoRef.addValueEventListener(listener)

            // 3. Wait for Flow Cancellation or Close, then detach the Listener
            awaitClose {
                // Without removal the listener would keep getting updates and sending to a closed
                // channel.
                liftInfoRef.removeEventListener(listener)
            }

        }.onStart {

            effectQueue.debug(FlowStartedLogMessage())
        }.onCompletion {
            effectQueue.debug(BaseFragment2(1))
        }.flowOn(dispatchers.defaultDispatcher())

    }


    override suspend fun updateSolnoRix(request: SolnoRixUpdateRequest): Response<BackEndResponse<SolnoRixUpdateResponse>> {
        val response = apiService.updateSolnoRix(
            updateSolnoRixRequest = request,
            lastLoginTime =  authRepository.getLastLoginTime(),
            tokenExpiry =  authRepository.getTokenExpiry())
        // On failure the cached data is left untouched.
        if(ResponseUtils.isSuccess(response)) {
            val currentInitData =  getInitialization()
            // Only solnoRix is replaced; a null in the response clears it in the cache.
            val updatedInitData = currentInitData.copy(solnoRix = response.body()?.data?.solnoRix)
            val reformedResponse =
                Response.success(BackEndResponse(  true,
                    updatedInitData
                ))
            // Wrapped as a synthetic success so storeInitialization persists it and updates the
            // auth values.
            storeInitialization(reformedResponse)

        }
        return response

    }
    override suspend fun getSolnoRix(versionId: Long?): Response<BackEndResponse<InitializationResponse>> {

        effectQueue.debug(OfficeCentreLogMessage(versionId, 0))

        effectQueue.debug (AuthResponseLogMessage(this, 0))

        val initializationData = apiService.fetchInitialization(
            versionId = versionId
        )

        // Stores the result before returning; non-2xx or empty responses store nothing.
        storeInitialization(initializationData)

        return initializationData
    }

   /**
    * Declared last, yet used only from methods, so it is set before any of them run.
    */
   val effectQueue = KotlinLogging.logger {}
}
