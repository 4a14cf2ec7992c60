/*
 * MEL statistics event carrying the fixed type PERSONALIZATION, set by its no-argument
 * constructor.
 */
package app.statistics.events;

import com.selbevia.origo.statistics.StatisticsMelEvent;
import com.selbevia.origo.statistics.BaseMelStatisticsEvent;

public final class MelPersonalizationEvent extends BaseMelStatisticsEvent {
    public MelPersonalizationEvent() {
        super(StatisticsMelEvent.EventType.PERSONALIZATION);
    }
}
