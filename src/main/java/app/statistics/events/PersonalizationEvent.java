/*
 * Statistics event carrying the fixed StatisticsEvent type PERSONALIZATION, set by its no-argument
 * constructor.
 */
package app.statistics.events;

import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.BaseStatisticsEvent;

public final class PersonalizationEvent extends BaseStatisticsEvent {
    public PersonalizationEvent() {
        super(StatisticsEvent.EventType.PERSONALIZATION);
    }
}
