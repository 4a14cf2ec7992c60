package com.assaabloy.mobilekeys.api.internal.statistics;

/** The provisioning server had the endpoint's Seos applet update one of its mobile keys. */
public final class UpdateStatistic implements StatisticEvent {
    @Override
    public String name() {
        return "key_update";
    }
}
