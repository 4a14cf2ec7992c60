/*
 * Statistics event carrying the fixed type IP_KEY_ISSUED, set by its no-argument constructor.
 */
package app.statistics.events;

import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.BaseStatisticsEvent;

public final class IpKeyIssuedEvent extends BaseStatisticsEvent {
    public IpKeyIssuedEvent() {
        super(StatisticsEvent.EventType.IP_KEY_ISSUED);
    }
}
