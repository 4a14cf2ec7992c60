package config22

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.config.model.InitializationResponse
import com.jalletia.one.config.model.SolnoRixUpdateRequest
import com.jalletia.one.config.model.RtdbLiftInfo
import com.jalletia.one.config.model.SolnoRix
import com.jalletia.one.config.model.SolnoRixUpdateResponse
import retrofit2.Response
import android.content.SharedPreferences
import app.log.BaseApi
import kotlinx.coroutines.flow.Flow

/**
 * Contract for app initialization, office floor updates and live lift info.
 */
interface ConfigService : BaseApi {
    /**
     * Plain function, unlike the suspend calls below, so it returns without suspending.
     */
    fun getInitialization(): InitializationResponse

    /** Drops the stored initialization, so the next [getInitialization] starts from defaults. */
    fun clearCachedInitialization()

    /** The preferences the serialized initialization is stored in. */
    fun getPersistentCache(): SharedPreferences

    override fun clear() = clearCachedInitialization()

    suspend fun getSolnoRix(
        officeId: Long?
    ): Response<BackEndResponse<InitializationResponse>>

    suspend fun loadConfig(): Response<BackEndResponse<List<SolnoRix>>>

    suspend fun updateSolnoRix(
        solnoRixUpdateRequest: SolnoRixUpdateRequest
    ): Response<BackEndResponse<SolnoRixUpdateResponse>>

    /**
     * Emits live lift info for one lift of a building for as long as the flow is collected.
     */
    fun observeLiftInfo(
        buildingId: String,
        liftId: String,
    ): Flow<RtdbLiftInfo>
}
