/*
 * Logs an ErrorEvent through the logger of an EventStatistics session. The message is a decoded
 * prefix, the event's name, a decoded separator and the event's message, joined in that order and
 * passed to the logger's error method. Static counters shared through EventStatistics are advanced
 * along the way, and the function returns null, not Unit.
 */
package app.storage;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.selbevia.origo.statistics.EventStatistics;

import analytics.event.ErrorEvent;

import kotlin.jvm.functions.Function1;

public final class ErrorReporter implements Function1 {
    public final EventStatistics<?> logger;

    public ErrorReporter(EventStatistics<?> logger) {
        this.logger = logger;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ErrorEvent errorEvent = (ErrorEvent) obj;
        // These counters are static, so every user of EventStatistics reads and changes the same
        // values.
        EventStatistics.flowCounter = (EventStatistics.flowSeed + 9) % 128;
        EventStatistics<?> session = this.logger;
        // The getClass calls serve as null checks: a null logger here, or a null event at the
        // later call, throws NullPointerException before anything is logged.
        session.getClass();
        StringBuilder builder = new StringBuilder();
        int[] prefixData = {};
        int prefixOffset = 19 - ExpandableListView.getPackedPositionChild(0L);
        Object[] prefix = new Object[1];
        EventStatistics.decodeString(prefixData, prefixOffset, prefix);
        StringBuilder withPrefix = builder.append(((String) prefix[0]).intern());
        errorEvent.getClass();
        // Scrambled update of the error reporter's state counter.
        int step = (EventStatistics.errorEventCounter + 5) % 128;
        int common = step & 0x6f;
        int shifted = (step ^ 0x6f | common) << 1;
        int negated = -((step | 0x6f) & ~common);
        EventStatistics.errorEventCounter = ((shifted & negated) + (negated | shifted)) % 128;
        StringBuilder withHeader = withPrefix.append(errorEvent.getName());
        int[] separatorData = {-1502330511, -1096177762};
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The separator seed is the sign of the global action key timeout: -1, 0 or 1.
        int separatorOffset = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
        Object[] separator = new Object[1];
        EventStatistics.decodeString(separatorData, separatorOffset, separator);
        StringBuilder withSeparator = withHeader.append(((String) separator[0]).intern());
        if ((EventStatistics.errorEventCounter + 89) % 2 != 0) {
            throw null;
        }
        // A null event message is appended as the text "null", so a message is still logged.
        String message = withSeparator.append(errorEvent.getMessage()).toString();
        session.logger.error(message);
        EventStatistics.flowCounter = (EventStatistics.flowSeed + 15) % 128;
        return null;
    }
}
