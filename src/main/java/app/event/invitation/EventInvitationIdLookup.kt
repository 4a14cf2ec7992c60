/*
 * Reads the remote page record stored for an id and returns its page number, or 0 when nothing is
 * found.
 */
package app.event.invitation

import mu.KLogger
import mu.KotlinLogging

/**
 * Remote page lookup for invitation details by id.
 */
object EventInvitationIdLookup {

    val byId: KLogger = KotlinLogging.logger {}

    suspend fun lookupPageId(
        dao: EventInvitationDetailsDao,
        id: String
    ): Long {
        val entity = dao.findById(id)
        byId.debug { "getCurrentPage: page = $entity" }
        return entity?.page ?: 0
    }
}
