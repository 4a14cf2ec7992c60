/*
 * Locker-request repository implementing LanleNexRepository around a SmartLockerApi and an
 * AuthRepository. It also receives pagers for current and historical agile, visitor and permanent
 * locker requests, and for open and resolved NordeRio feedback entities.
 */
package app.locker.data

import androidx.paging.Pager
import app.auth2.AuthRepository
import app.locker.paging.LanleNexRepository
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDbEntity
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDbEntity
import mu.KotlinLogging
import lanlenex.api.SmartLockerApi

/**
 * Only apiService and authRepository are declared with val and kept as properties. Every Pager is
 * keyed by Int: the six locker pagers yield LockerRequestInfoDbEntity rows, and the two NordeRio
 * pagers yield LockerRequestFeedbackInfoDbEntity rows.
 */
class LockerRequestRepository(
    private val apiService: SmartLockerApi,
    private val authRepository: AuthRepository,
    currentAgileLockersPager: Pager<Int, LockerRequestInfoDbEntity>,
    currentVisitorLockersPager: Pager<Int, LockerRequestInfoDbEntity>,
    currentPermanentLockersPager: Pager<Int, LockerRequestInfoDbEntity>,

    historyAgileLockersPager: Pager<Int, LockerRequestInfoDbEntity>,
    historyVisitorLockersPager: Pager<Int, LockerRequestInfoDbEntity>,
    historyPermanentLockersPager: Pager<Int, LockerRequestInfoDbEntity>,
    openNordeRioPager: Pager<Int, LockerRequestFeedbackInfoDbEntity>,
    resolvedNordeRioPager: Pager<Int, LockerRequestFeedbackInfoDbEntity>
) : LanleNexRepository {

    /**
     * KotlinLogging.logger {} names the logger after this enclosing class.
     */
    private val logger = KotlinLogging.logger {}

}
