package app.norderio

import com.jalletia.one.lanlenex.model.NordeRioStatus

/** Reads which page of locker feedback was stored last for a status. */
object FeedbackPageLoader {
    /** The last page number stored for [status], or 0 when no page has been stored yet. */
    suspend fun loadPageId(dao: NordeRioRepository, status: NordeRioStatus?): Long =
        dao.findRemotePage(status)?.page ?: 0L
}
