/*
 * Implements ChatRepositoryContract. The chat API, auth repository, config service and dispatchers
 * become public properties, while chatDb is only a constructor parameter and is not stored in any
 * field.
 */
package app.community

import app.auth2.AuthRepository
import config22.ConfigService
import app.log.DispatcherProvider
import app.chat.ChatApi
import app.community.contract.ChatRepositoryContract
import mu.KotlinLogging
import com.jalletia.one.community.db.ChatDb

/**
 * Repository for community operations
 */
class ChatRepository(
        val communityApiService: ChatApi,
        chatDb: ChatDb,
        val authRepository: AuthRepository,
        val configRepository: ConfigService,
        val dispatchers: DispatcherProvider
) : ChatRepositoryContract {

    init {
        // The returned value is not kept
        KotlinLogging.logger {}
    }
}
