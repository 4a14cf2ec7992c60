package app.keystats;

import com.selbevia.origo.statistics.BaseMelStatisticsEvent;
import com.selbevia.origo.statistics.StatisticsMelEvent;

/**
 * MEL statistics event reported when a key is updated.
 */
public final class KeyUpdatedMelEvent extends BaseMelStatisticsEvent {

    /**
     * Has only the event type and no extra values.
     */
    public KeyUpdatedMelEvent() {
        super(StatisticsMelEvent.EventType.KEY_UPDATED);
    }
}
