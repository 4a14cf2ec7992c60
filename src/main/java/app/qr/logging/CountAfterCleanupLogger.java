/*
 * When invoked, counts QR codes over the captured from–to range through repository.qrCodeDao. It
 * returns that count appended to a fixed after-cleanup label by KeyBuilder.appendLong.
 */
package app.qr.logging;

import app.pager.KeyBuilder;

import kotlin.jvm.functions.Function0;

public final class CountAfterCleanupLogger implements Function0 {
    public final QrCodeRepositoryImpl repository;
    public final long from;
    public final long to;

    public CountAfterCleanupLogger(QrCodeRepositoryImpl repository, long from, long to) {
        this.repository = repository;
        this.from = from;
        this.to = to;
    }

    @Override
    public final Object invoke() {
        // The count is fetched at invoke time, not at construction, so each call runs the query
        // again and reflects the rows present at that moment.
        return KeyBuilder.appendLong("deleteOldOfflineQrData:  after cleanup => count = ", repository.qrCodeDao.countQrCodes(from, to));
    }
}
