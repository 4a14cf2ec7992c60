package com.assaabloy.mobilekeys.api.internal.statistics;

/** The provisioning server had the endpoint's Seos applet revoke one of its mobile keys. */
public final class RevokeStatistic implements StatisticEvent {
    @Override
    public String name() {
        return "key_revoke";
    }
}
