/*
 * Runs as a coroutine body that purges stored QR codes whose validity began more than fifteen
 * minutes ago, for the repository held in `this$0`. Row-count loggers are sent to the repository's
 * events before and after the DELETE, so they bracket the deletion.
 */
package app.qr.logging

import app.event.invitation.LogMessageSupplier
import app.log.DateUtils
import app.mobileaccess.ui.TimestampLog
import data.qrcode.AppExecutors
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.CoroutineScope
import java.util.Date

internal class ExpiredQrPurgeAction(
    private val `this$0`: QrCodeRepositoryImpl,
    private val `$before`: Long,
    private val `$after`: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val down = `this$0`

        down.events.debug(CountBeforeCleanupLogger(down, `$before`, `$after`))

        // Epoch milliseconds fifteen minutes before now. Because the comparison below is strict, a
        // code whose validFrom equals the threshold exactly is kept.
        val threshold = DateUtils.addMinutes(Date(), -15).time
        val dao = down.qrCodeDao

        val thresholdLog = TimestampLog(threshold, 1)
        val ioExecutor = AppExecutors.logger
        ioExecutor.debug(thresholdLog)

        val qrQ = SimpleSQLiteQuery("DELETE FROM qrcode WHERE validFrom < $threshold")
        val queryLog = LogMessageSupplier(qrQ, 3)

        ioExecutor.debug(queryLog)

        // Drops stored codes whose validity began before the threshold
        dao.query(qrQ)

        down.events.debug(CountAfterCleanupLogger(down, `$before`, `$after`))
    }
}
