/*
 * Fills a Room cache of event invitations for one search status from the remote API. A refresh
 * fetches page 1, an append requests one past the number returned by
 * EventInvitationIdLookup.lookupPageId, and a prepend is never fetched. In one transaction, each
 * fetched page number is recorded for the status; a refresh then deletes the cached rows for the
 * current user, office centre and status, and the items are stored as JSON under a combined id. An
 * empty page reports the end of pagination, and any exception becomes an Error result.
 */
package app.event.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.auth2.AuthRepository
import com.google.gson.Gson
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.db.EventInvitationDetailsDatabase
import com.jalletia.one.event.db.EventInvitationDetailsRemotePageEntity
import com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity
import app.event.invitation.EventInvitationIdLookup
import mu.KLogger
import mu.KotlinLogging
import app.log.CoroutineRunner

@OptIn(ExperimentalPagingApi::class)
class InvitationRemoteMediator(
    private val database: EventInvitationDetailsDatabase,
    private val apiService: EventApiService,
    private val authRepository: AuthRepository,
    private val searchStatus: String,
    private val sortDirection: String,
    private val sortProperties: List<String>,
) : RemoteMediator<Int, EventInvitationDetailsResponseDbEntity>() {

    private val events: KLogger = KotlinLogging.logger {}

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, EventInvitationDetailsResponseDbEntity>
    ): MediatorResult {
        events.debug { loadType }
        return try {
            val currentPage: Long = when (loadType) {
                LoadType.APPEND -> {
                    // If nothing is loaded yet, an append starts from page 1 instead of consulting
                    // the lookup.
                    state.lastItemOrNull()?.let {
                        val lastSeenId = EventInvitationIdLookup.lookupPageId(database.getDao(), searchStatus)
                        lastSeenId + 1L
                    } ?: 1L
                }

                LoadType.PREPEND -> {
                    // Prepend reports the end at once, so the cache only grows by appending.
                    return MediatorResult.Success(true)
                }

                LoadType.REFRESH -> 1L
            }
            events.debug { "Current Page: $currentPage" }

            val response = CoroutineRunner.runBlocking {
                // Missing uuids are sent as empty strings rather than failing the load.
                val officeCentreUuid = authRepository.getOfficeCentreUuid() ?: ""
                val userUuid = authRepository.getUserUuid() ?: ""
                apiService.getEventsByUuid(
                    officeCentreUuid,
                    userUuid,
                    currentPage,
                    state.config.pageSize.toLong(),
                    sortProperties,
                    sortDirection,
                    searchStatus
                )
            }
            events.debug { response }
            val result = response.body()?.data?.items ?: emptyList()
            events.debug { result }
            // The page record, the delete and the inserts commit together, so readers of the table
            // never see it emptied between a refresh's delete and its insert.
            database.withTransaction {
                val dao = database.getDao()
                // Saves the search status together with the page number just fetched.
                dao.insertRemotePage(
                    EventInvitationDetailsRemotePageEntity(searchStatus, currentPage)
                )
                if (loadType == LoadType.REFRESH) {
                    events.debug { "Clearing all events from database" }
                    val userUuid = authRepository.getUserUuid() ?: ""
                    val officeCentreUuid = authRepository.getOfficeCentreUuid() ?: ""
                    // The delete is limited to this user, office centre and status, so rows cached
                    // for other statuses survive a refresh.
                    database.getDao().deleteByUserAndStatus(
                        userUuid,
                        officeCentreUuid,
                        searchStatus
                    )
                }
                val adaptedItems = result.map { item ->
                    val userUuid = authRepository.getUserUuid() ?: ""
                    val officeCentreUuid = authRepository.getOfficeCentreUuid() ?: ""
                    // The id joins eventId and uuid with a dash; for example, event 42 with uuid
                    // abc gives "42-abc".
                    EventInvitationDetailsResponseDbEntity(
                        "${item.eventId}-${item.uuid}",
                        userUuid,
                        officeCentreUuid,
                        searchStatus,
                        try {
                            Gson().toJson(item)
                        } catch (e: Exception) {
                            events.error(e) { item }
                            null
                        }
                    ).also { events.debug { it } }
                }
                events.debug { adaptedItems }
                database.getDao().insertAll(adaptedItems)
            }
            // An empty refresh still clears the matching cached rows before reporting the end.
            MediatorResult.Success(endOfPaginationReached = result.isEmpty())
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
