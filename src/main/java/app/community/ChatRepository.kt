package app.community

import app.auth2.AuthRepository
import app.config.ConfigRepository
import app.log.DispatcherProvider
import app.network.CommunityApiService
import app.repository.ChatRepositoryContract
import mu.KotlinLogging
import com.jalletia.one.community.db.ChatDb

/**
 * Repository for community operations
 */
class ChatRepository(
        val communityApiService: CommunityApiService,
        chatDb: ChatDb,
        val authRepository: AuthRepository,
        val configRepository: ConfigRepository,
        val dispatchers: DispatcherProvider
) : ChatRepositoryContract {

    /**
     * The result of create is not stored; only side effects of building the supplier and calling
     * create take place.
     */
    init {
        // The returned value is not kept
        KotlinLogging.logger {}
    }
}
