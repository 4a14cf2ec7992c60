package com.assaabloy.mobilekeys.api.ble;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The root opening trigger: hands each reader update to its triggers until one opens. */
public final class OpeningTriggerMediator implements OpeningTrigger {
    private final List<OpeningTrigger> triggers = new ArrayList<>();

    public void addAll(Collection<? extends OpeningTrigger> openingTriggers) {
        triggers.addAll(openingTriggers);
    }

    @Override
    public boolean onReaderUpdated(Reader reader, BleScanner scanner) {
        for (OpeningTrigger trigger : triggers) {
            if (trigger.onReaderUpdated(reader, scanner)) {
                return true;
            }
        }
        return false;
    }
}
