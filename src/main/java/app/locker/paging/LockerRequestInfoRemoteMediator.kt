/*
 * Fills a Room cache for Paging 3 from the smart locker backend, one page per load, for a single
 * type, status and excludeStatus filter. load picks a page number from the load type and fetches
 * that page. In one transaction it then records the page under a filter key, clears matching rows
 * on refresh and inserts the mapped rows. Any exception becomes MediatorResult.Error, and an empty
 * item list ends pagination.
 */
package app.locker.paging

import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.auth2.AuthRepository
import app.jalvolor.LockerRequestResolver
import app.jalvolor.PageUpdateMessage
import app.jalvolor.RequestInfoLogger
import app.jalvolor.ToStringSupplier
import app.log.CoroutineRunner
import app.qr.logging.ErrorMessageLogger
import app.qr.logging.ListMessageLogger
import app.qr.logging.MixedMessageLogger
import app.qr.logging.ResultLogSupplier
import app.qr.logging.ResultMessageLogger
import app.splash.SplashLogFunction
import app.ui.ActionLogSupplier
import app.ui.ConnectionRefreshAction
import app.ui.DateLogSupplier
import app.ui.LoadLogSupplier
import com.google.gson.Gson
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDatabase
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDbEntity
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoRemotePageEntity
import com.jalletia.one.lanlenex.model.LockerRequestStatus
import com.jalletia.one.lanlenex.model.LockerType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mu.KotlinLogging
import lanlenex.api.SmartLockerApi
import androidx.room.withTransaction

/**
 * Type, status and excludeStatus are sent to the backend and also copied onto each stored row and
 * into the page key, so each filter combination has its own cached rows.
 */
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class LockerRequestInfoRemoteMediator(
    val database: LockerRequestInfoDatabase,
    val apiService: SmartLockerApi,
    val authRepository: AuthRepository,
    val type: LockerType,
    val status: LockerRequestStatus,
    val excludeStatus: LockerRequestStatus,
    val sortDirection: String,
) : RemoteMediator<Int, LockerRequestInfoDbEntity>() {

    val events = KotlinLogging.logger {}
    /**
     * Always sent as the sort field; together with sortDirection it fixes the order in which pages
     * arrive.
     */
    val sortProperties = "id"

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, LockerRequestInfoDbEntity>
    ): MediatorResult {
        events.debug(MixedMessageLogger(loadType, 2))
        events.debug(ResultMessageLogger(state, 1))

        return try {
            val pageOffset = when (loadType) {
                LoadType.REFRESH -> 1L
                // Prepending is reported as already finished, so paging only grows forward; the
                // return leaves load at once with no request.
                LoadType.PREPEND -> return MediatorResult.Success(true)
                LoadType.APPEND -> {
                    val lastEntity = state.lastItemOrNull()
                    events.debug(DraveTorMessage(lastEntity, 0))
                    // With no loaded item, page 1 is fetched again; otherwise the page is one past
                    // what the resolver returns for these filters, so a result of 3 requests page
                    // 4.
                    if (lastEntity == null) 1L else 1L + LockerRequestResolver.resolveRequestId(
                        database.requestInfoDao(),
                        type,
                        status,
                        excludeStatus
                    )
                }
            }

            events.debug(PositionLogMessage(pageOffset))

            val response = CoroutineRunner.run {
                val lastLoginTime = authRepository.getLastLoginTime()
                val tokenExpiry = authRepository.getTokenExpiry()
                apiService.getSmartLockerRequests(
                    officeCentreId = lastLoginTime,
                    userId = tokenExpiry,
                    smartLockerDeviceType = type.normalizeForBackend(),
                    status = status.normalizeForBackend(),
                    excludeStatus = excludeStatus.normalizeForBackend(),
                    page = pageOffset,
                    pageSize = state.config.pageSize.toLong(),
                    sortProperties = sortProperties,
                    sortDirection = sortDirection
                )
            }

            events.debug(DateLogSupplier(response, 1))

            val body = response.body()

            // A null body or null data gives an empty list, so nothing is stored and the result
            // below reports the end of pagination.
            val items = body?.data?.items ?: emptyList()
            events.debug(ListStateLogMessage(items, 0))

            // Because the page record, the refresh delete and the insert share one transaction, a
            // reader never sees cleared rows without the new page.
            database.withTransaction {
                events.debug(ErrorMessageLogger(1))
                val dao = database.requestInfoDao()
                // Built from the three values' toString, so the same filters always give the same
                // key, which is also read back after the transaction.
                val cacheKey = "$type-$status-$excludeStatus"
                LockerRequestResolver.requestCache.debug(PageUpdateMessage(cacheKey, pageOffset))
                dao.insertRemote(
                    LockerRequestInfoRemotePageEntity(cacheKey, pageOffset)
                )

                if (loadType == LoadType.REFRESH) {
                    events.debug(SplashLogFunction(1))
                    // Only a refresh drops the rows that match this user, office centre and these
                    // filters. This runs before the insert, so the fresh page is not removed.
                    database.requestInfoDao().deleteMatching(authRepository.getTokenExpiry(), authRepository.getLastLoginTime(), type, status, excludeStatus)
                }

                // Each row takes status and excludeStatus from the mediator rather than from the
                // item, and type falls back to IGNORE when the item has none.
                val entities: ArrayList<LockerRequestInfoDbEntity> = ArrayList<LockerRequestInfoDbEntity>(items.size).apply {
                    items.forEach { info ->
                        val entity = LockerRequestInfoDbEntity(
                            id = info.id,
                            userId = authRepository.getTokenExpiry(),
                            officeCentreId = authRepository.getLastLoginTime(),
                            type = info.lockerType ?: LockerType.IGNORE,
                            status = status,
                            excludeStatus = excludeStatus,
                            jsonData = try {
                                // If serialization fails, the error is logged and jsonData is
                                // stored as null, but the row is still inserted.
                                Gson().toJson(info)
                            } catch (e: Exception) {
                                RequestInfoLogger.events.error(e, ToStringSupplier(info, 0))
                                null
                            },
                        )
                        RequestInfoLogger.events.debug(ConnectionRefreshAction(entity, 1))
                        add(entity)
                    }
                }
                events.debug(ListMessageLogger(1, entities))
                events.debug(ResultLogSupplier(entities, 1))
                val result = database.requestInfoDao().insertAll(entities)
                events.debug(LoadLogLambda(result, 0))
            }
            // These reads run after the transaction commits and feed only the debug log; their
            // results do not change the returned value.
            withContext(Dispatchers.IO) {
                events.debug(LoadLogSupplier(database.requestInfoDao().findRequests(authRepository.getTokenExpiry(), authRepository.getLastLoginTime(), type, status, excludeStatus), 1))
                events.debug(ActionLogSupplier(database.requestInfoDao().loadRemotePageSuspend(
                    "$type-$status-$excludeStatus"
                ), 1))
            }
            MediatorResult.Success(endOfPaginationReached = items.isEmpty())
        } catch (error: Exception) {
            events.error(error, WalkInLogMessage(0))
            MediatorResult.Error(error)
        }
    }

}
