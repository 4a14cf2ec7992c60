package app.storage;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.selbevia.origo.statistics.a_2;

import events.ErrorEvent;

import kotlin.jvm.functions.Function1;

public final class ErrorReporter implements Function1 {
    public final a_2 logger;

    public ErrorReporter(a_2 logger) {
        this.logger = logger;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ErrorEvent errorEvent = (ErrorEvent) obj;
        a_2.q = (a_2.r + 9) % 128;
        a_2 session = this.logger;
        session.getClass();
        StringBuilder builder = new StringBuilder();
        int[] prefixData = {};
        int prefixOffset = 19 - ExpandableListView.getPackedPositionChild(0L);
        Object[] prefix = new Object[1];
        a_2.h(prefixData, prefixOffset, prefix);
        StringBuilder withPrefix = builder.append(((String) prefix[0]).intern());
        errorEvent.getClass();
        // Scrambled update of the event's state counter.
        int step = (ErrorEvent.counter + 5) % 128;
        int common = step & 0x6f;
        int shifted = (step ^ 0x6f | common) << 1;
        int negated = -((step | 0x6f) & ~common);
        ErrorEvent.counter = ((shifted & negated) + (negated | shifted)) % 128;
        StringBuilder withHeader = withPrefix.append(errorEvent.header);
        int[] separatorData = {-1502330511, -1096177762};
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int separatorOffset = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
        Object[] separator = new Object[1];
        a_2.h(separatorData, separatorOffset, separator);
        StringBuilder withSeparator = withHeader.append(((String) separator[0]).intern());
        if ((ErrorEvent.counter + 89) % 2 != 0) {
            throw null;
        }
        String message = withSeparator.append(errorEvent.detail).toString();
        session.a.error(message);
        a_2.q = (a_2.r + 15) % 128;
        return null;
    }
}
