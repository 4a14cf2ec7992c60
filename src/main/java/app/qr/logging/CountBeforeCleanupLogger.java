/*
 * When invoked, counts QR codes over the captured from–to range through repository.qrCodeDao. It
 * returns that count appended to a fixed before-cleanup label by KeyBuilder.appendLong.
 */
package app.qr.logging;

import app.pager.KeyBuilder;

import kotlin.jvm.functions.Function0;

public final class CountBeforeCleanupLogger implements Function0 {
    public final QrCodeRepositoryImpl repository;
    public final long from;
    public final long to;

    public CountBeforeCleanupLogger(QrCodeRepositoryImpl repository, long from, long to) {
        this.repository = repository;
        this.from = from;
        this.to = to;
    }

    @Override
    public final Object invoke() {
        // The query runs on every invoke rather than at construction, so the count reflects the
        // rows present when the message is built.
        return KeyBuilder.appendLong("deleteOldOfflineQrData: before cleanup => count = ", repository.qrCodeDao.countQrCodes(from, to));
    }
}
