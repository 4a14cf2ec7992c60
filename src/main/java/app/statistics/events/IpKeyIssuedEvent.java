package app.statistics.events;

import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.b_2;

/**
 * Statistics event with no payload of its own; the type it reports is fixed to IP_KEY_ISSUED.
 */
public final class IpKeyIssuedEvent extends b_2 {
    public IpKeyIssuedEvent() {
        super(StatisticsEvent.EventType.IP_KEY_ISSUED);
    }
}
