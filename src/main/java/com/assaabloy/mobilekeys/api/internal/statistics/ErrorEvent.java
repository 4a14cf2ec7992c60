package com.assaabloy.mobilekeys.api.internal.statistics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A storage upgrade step failed after the given steps had been done. */
public final class ErrorEvent implements StatisticEvent {
    private final List<String> performedActions;
    private final String failedAction;
    private final Map<String, String> configuration;

    public ErrorEvent(List<String> performedActions, String failedAction, Map<String, String> configuration) {
        this.performedActions = new ArrayList<>(performedActions);
        this.failedAction = failedAction;
        this.configuration = configuration;
    }

    public List<String> performedActions() {
        return performedActions;
    }

    public String failedAction() {
        return failedAction;
    }

    public Map<String, String> configuration() {
        return configuration;
    }

    @Override
    public String name() {
        return "upgrade_failed";
    }
}
