package app.keystats;

import com.selbevia.origo.statistics.BaseStatisticsEvent;
import com.selbevia.origo.statistics.StatisticsEvent;

/**
 * Statistics event reported when an IP key expires.
 */
public final class IpKeyExpiredEvent extends BaseStatisticsEvent {

    /**
     * Carries only the event type. There is no payload.
     */
    public IpKeyExpiredEvent() {
        super(StatisticsEvent.EventType.IP_KEY_EXPIRED);
    }
}
