/*
 * Marks an IP key revocation: the constructor only hands the IP_KEY_REVOKED event type to the base
 * event.
 */
package app.keystats;

import com.selbevia.origo.statistics.StatisticsEvent;

public final class IpKeyRevokedEvent extends com.selbevia.origo.statistics.BaseStatisticsEvent {
    public IpKeyRevokedEvent() {
        super(StatisticsEvent.EventType.IP_KEY_REVOKED);
    }
}
