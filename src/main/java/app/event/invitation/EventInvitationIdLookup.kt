package app.event.invitation

import com.jalletia.one.facility.viewmodel.MessageBuilderLambda
import mu.KLogger
import events.lazyFactory

/**
 * Remote page lookup for invitation details by id.
 */
object EventInvitationIdLookup {

    val byId: KLogger = lazyFactory {}

    suspend fun lookupPageId(
        dao: EventInvitationDetailsDao,
        id: String
    ): Long {
        val entity = dao.findById(id)
        // Emits even when no row was found, so listeners also see null lookups.
        byId.emit(MessageBuilderLambda(entity, 3))
        // A missing row or a null page both yield 0.
        return entity?.page ?: 0
    }
}
