package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.lorvotor.api.ble.OpeningTriggerAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The root opening trigger: hands each reader update to its triggers until one opens, and its lifecycle to all. */
public final class OpeningTriggerMediator extends OpeningTrigger {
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

    /** The first opening one of the triggers asks for, else no opening. */
    @Override
    public OpeningTriggerAction onScanReceived(Reader reader) {
        for (OpeningTrigger trigger : triggers) {
            OpeningTriggerAction action = trigger.onScanReceived(reader);
            if (action != null && action.action() == OpeningTriggerAction.OpeningAction.OPEN) {
                return action;
            }
        }
        return OpeningTriggerAction.noOpening();
    }

    @Override
    public void onCreate() {
        for (OpeningTrigger trigger : triggers) {
            trigger.onCreate();
        }
    }

    @Override
    public void onStart() {
        for (OpeningTrigger trigger : triggers) {
            trigger.onStart();
        }
    }

    @Override
    public void onStop() {
        for (OpeningTrigger trigger : triggers) {
            trigger.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (OpeningTrigger trigger : triggers) {
            trigger.onDestroy();
        }
    }

    @Override
    public void onSessionFinished(String readerAddress, OpeningStatus openingStatus, OpeningType openingType) {
        for (OpeningTrigger trigger : triggers) {
            trigger.onSessionFinished(readerAddress, openingStatus, openingType);
        }
    }
}
