package com.assaabloy.mobilekeys.api.internal.statistics;

import java.util.ArrayList;
import java.util.List;

/** The storage upgrade steps that changed something. */
public final class ResultsEvent implements StatisticEvent {
    private final List<String> performedActions;

    public ResultsEvent(List<String> performedActions) {
        this.performedActions = new ArrayList<>(performedActions);
    }

    public List<String> performedActions() {
        return performedActions;
    }

    @Override
    public String name() {
        return "upgrade_performed";
    }
}
