package app.keystats;

import com.selbevia.origo.statistics.BaseStatisticsEvent;
import com.selbevia.origo.statistics.StatisticsEvent;

/**
 * Statistics event reported when a key is updated.
 */
public final class KeyUpdatedEvent extends BaseStatisticsEvent {

    /**
     * Reports only the event type and adds no fields.
     */
    public KeyUpdatedEvent() {
        super(StatisticsEvent.EventType.KEY_UPDATED);
    }
}
