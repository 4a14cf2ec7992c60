package config22

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.config.model.InitializationResponse
import com.jalletia.one.config.model.SolnoRixUpdateRequest
import com.jalletia.one.config.model.RtdbLiftInfo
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

    suspend fun getSolnoRix(
        officeId: Long?
    ): Any?

    suspend fun loadConfig(): Any?

    suspend fun updateSolnoRix(
        solnoRixUpdateRequest: SolnoRixUpdateRequest
    ): BackEndResponse<Unit>

    /**
     * Emits live lift info for one lift of a building for as long as the flow is collected.
     */
    fun observeLiftInfo(
        buildingId: String,
        liftId: String,
    ): Flow<RtdbLiftInfo>
}
