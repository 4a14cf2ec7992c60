/*
 * Declares storage for invitation response rows, written in batches and filtered or deleted by
 * user, office centre and status, and for remote page records saved and read back by id.
 */
package app.event.invitation

import com.jalletia.one.event.db.EventInvitationDetailsRemotePageEntity
import com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity

/**
 * Data Access Object (DAO) for event invitation details.
 */
interface EventInvitationDetailsDao {

    fun insertAll(items: List<EventInvitationDetailsResponseDbEntity>)

    suspend fun insertRemotePage(item: EventInvitationDetailsRemotePageEntity)

    suspend fun findById(id: String): EventInvitationDetailsRemotePageEntity?

    fun observeByStatus(
        userUuid: String,
        officeCentreUuid: String,
        status: String
    ): EventInvitationResponseCursorMapper

    fun deleteByUserAndStatus(
        userUuid: String,
        officeCentreUuid: String,
        status: String
    )
}
