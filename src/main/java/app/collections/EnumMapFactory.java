package app.collections;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.ranges.RangesKt;

import listeners.ErrorResetFocusListener;
import listeners.EventLogger;
import listeners.PositiveRangeListener;
import sources.EventSource;

/**
 * Supplies map capacities for enum keys and, as a range listener, wraps each event source in an
 * error-reset focus listener.
 */
public final class EnumMapFactory implements PositiveRangeListener {

    public static int enumMapCapacity(EnumEntries enumEntries, int i) {
        // Never returns less than i, even when the enum has no entries or few of them.
        return RangesKt.coerceAtLeast(MapsKt.mapCapacity(app.stdlib.collections.CollectionsKt.e(enumEntries)), i);
    }

    @Override // listeners.PositiveRangeListener
    public final ErrorResetFocusListener newWrapper(EventSource source) {
        // Each call builds a new wrapper logging through the shared default logger.
        return new ErrorResetFocusListener(source, EventLogger.Default.INSTANCE);
    }
}
