package com.assaabloy.mobilekeys.api.internal.statistics;

/** The provisioning server had a mobile key issued to the endpoint's Seos applet. */
public final class IssueStatistic implements StatisticEvent {
    @Override
    public String name() {
        return "key_issue";
    }
}
