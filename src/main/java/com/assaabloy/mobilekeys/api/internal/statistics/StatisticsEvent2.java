package com.assaabloy.mobilekeys.api.internal.statistics;

import java.util.Locale;

/**
 * A reader session's statistics: its kind, the status it ended with, its duration, the reader, the times it took to
 * connect, to run the transaction and to close (ms), and the link it ran over.
 */
public final class StatisticsEvent2 implements StatisticEvent {
    public final StatisticsType type;
    public final int status;
    public final long durationMillis;
    public final String reader;
    public final long connectMillis;
    public final long transactionMillis;
    public final long closeMillis;
    public final String transport;

    public StatisticsEvent2(StatisticsType type, int status, long durationMillis, String reader, long connectMillis,
            long transactionMillis, long closeMillis, String transport) {
        this.type = type;
        this.status = status;
        this.durationMillis = durationMillis;
        this.reader = reader;
        this.connectMillis = connectMillis;
        this.transactionMillis = transactionMillis;
        this.closeMillis = closeMillis;
        this.transport = transport;
    }

    @Override
    public String name() {
        return "reader_" + type.name().toLowerCase(Locale.ROOT);
    }
}
