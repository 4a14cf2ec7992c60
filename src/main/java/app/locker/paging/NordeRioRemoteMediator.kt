/*
 * Keeps a Room cache of locker feedback for one status filled from the smart locker API, page by
 * page, as the Paging 3 mediator for that cache. load picks a page number from the load type and
 * fetches that page with the stored auth values. In one transaction it records the page, refreshes
 * the status row on REFRESH, and writes the items as entities holding their JSON. An empty page
 * ends pagination. Any exception is returned as MediatorResult.Error instead of being thrown.
 */
package app.locker.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.auth2.AuthRepository
import app.norderio.FeedbackPageLoader
import app.norderio.FeedbackStores
import app.log.CoroutineRunner
import com.google.gson.Gson
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDatabase
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDbEntity
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoRemotePageEntity
import com.jalletia.one.lanlenex.model.NordeRioStatus
import mu.KotlinLogging
import lanlenex.api.SmartLockerApi

/**
 * Paging 3 RemoteMediator that fetches locker feedback pages from the API
 * and stores them in [LockerRequestFeedbackInfoDatabase].
 */
@OptIn(ExperimentalPagingApi::class)
class NordeRioRemoteMediator(
    private val database: LockerRequestFeedbackInfoDatabase,
    private val apiService: SmartLockerApi,
    private val authRepository: AuthRepository,
    private val feedbackStatus: NordeRioStatus?,
    private val sortDirection: String,
    private val sortProperties: String = "id"
) : RemoteMediator<Int, LockerRequestFeedbackInfoDbEntity>() {

    private val logger = KotlinLogging.logger {}

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, LockerRequestFeedbackInfoDbEntity>
    ): MediatorResult {
        logger.debug { ">>> Request Info <<< Loading locker feedback data for $loadType" }
        return try {
            // Pages are numbered from 1, so REFRESH always restarts at the first page.
            val currentPage = when (loadType) {
                LoadType.REFRESH -> 1L
                LoadType.PREPEND -> {
                    // This returns from load itself, not just from the when, so no request is made
                    // and the list never grows upward.
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                LoadType.APPEND -> {
                    // The page number comes from the page stored in the database for this status,
                    // not from state; state.lastItemOrNull() only decides whether a stored page exists to
                    // follow.
                    val lastPage = state.lastItemOrNull()
                    // With nothing loaded yet, for example after a refresh that returned no items,
                    // APPEND falls back to page 1 instead of reading the stored page.
                    if (lastPage != null) {
                        // If the stored page for this status is 2, the request asks for page 3.
                        FeedbackPageLoader.loadPageId(
                            database.getFeedbackDao(),
                            feedbackStatus
                        ) + 1
                    } else {
                        1L
                    }
                }
            }

            logger.debug { ">>> Request Info <<< for the page: $currentPage " }

            // Page size is state.config.pageSize, sent as a Long; for example page 3 with size 20 asks the API
            // for items 41 to 60.
            val response = CoroutineRunner.run {
                // Arguments go in this order: last login time, token expiry, status filter, page,
                // page size, sort property and sort direction. The defaults are "id" and the
                // caller's direction.
                apiService.getSmartLockerRequestFeedbacks(
                    authRepository.getLastLoginTime(),
                    authRepository.getTokenExpiry(),
                    feedbackStatus,
                    currentPage,
                    state.config.pageSize.toLong(),
                    sortProperties,
                    sortDirection
                )
            }

            logger.debug { ">>> Response <<< $response" }

            // A missing body, data or items list is treated as an empty page. The page is still
            // recorded below, and pagination then ends.
            val items = response.body()?.data?.items ?: emptyList()
            logger.debug { ">>> Response <<< items: $items" }
            // The page record, the status update and the item writes commit together. A failure
            // inside rolls all of them back and lands in the catch as an Error.
            database.withTransaction {
                // Saves the status, its toString form and the page just fetched. The status may be
                // null, in which case its string form is "null".
                database.getFeedbackDao().upsertRemotePage(
                    LockerRequestFeedbackInfoRemotePageEntity(
                        feedbackStatus,
                        feedbackStatus.toString(),
                        currentPage,
                    )
                )

                // Only a refresh stamps the current token expiry and login time onto the rows for
                // this status. Appends leave them unchanged.
                if (loadType == LoadType.REFRESH) {
                    logger.debug { ">>> Request Info <<< updating info value " }
                    database.getFeedbackDao()
                        .updateStatus(authRepository.getTokenExpiry(), authRepository.getLastLoginTime(), feedbackStatus)
                }

                val jalvoLorEntities = items.map { lockerRequestFeedbackInfo ->
                    // Entity keeps the raw feedback info as JSON; null when serialization fails
                    val json = try {
                        // Each item is serialized with a new default Gson instance, so no custom
                        // adapters apply.
                        Gson().toJson(lockerRequestFeedbackInfo)
                    } catch (e: Exception) {
                        // A serialization failure is logged and does not abort the load. The
                        // entity is still written, keyed by the item id, with null JSON.
                        FeedbackStores.store.error(e) { "Failed to serialize $lockerRequestFeedbackInfo" }
                        null
                    }
                    val dbEntity = LockerRequestFeedbackInfoDbEntity(
                        lockerRequestFeedbackInfo.id,
                        authRepository.getTokenExpiry(),
                        authRepository.getLastLoginTime(),
                        feedbackStatus,
                        json
                    )
                    FeedbackStores.store.debug { ">>> Transaction <<< $dbEntity" }
                    dbEntity
                }

                logger.debug { ">>> Transaction <<< $jalvoLorEntities" }
                // Writes only this page's entities. Rows for the same status from earlier pages
                // are not passed here.
                database.getFeedbackDao().replaceAll(jalvoLorEntities)
            }

            // Success is reported even for an empty first page, so a refresh that returns nothing
            // shows an empty list with no more appends.
            MediatorResult.Success(endOfPaginationReached = items.isEmpty())
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
