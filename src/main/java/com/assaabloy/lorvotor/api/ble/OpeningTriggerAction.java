package com.assaabloy.lorvotor.api.ble;

import com.assaabloy.mobilekeys.api.ble.OpeningType;

/** What an opening trigger wants done about a reader it was shown: nothing, or an opening of a given type. */
public final class OpeningTriggerAction {
    public enum OpeningAction {
        NONE,
        OPEN
    }

    private static final OpeningTriggerAction NO_OPENING = new OpeningTriggerAction(OpeningAction.NONE, null);

    private final OpeningAction action;
    private final OpeningType openingType;

    private OpeningTriggerAction(OpeningAction action, OpeningType openingType) {
        this.action = action;
        this.openingType = openingType;
    }

    public static OpeningTriggerAction noOpening() {
        return NO_OPENING;
    }

    public static OpeningTriggerAction open(OpeningType openingType) {
        return new OpeningTriggerAction(OpeningAction.OPEN, openingType);
    }

    public OpeningAction action() {
        return action;
    }

    /** The opening type of an opening; null for no opening. */
    public OpeningType openingType() {
        return openingType;
    }

    @Override
    public String toString() {
        return action == OpeningAction.OPEN ? "OPEN(" + openingType + ")" : "NONE";
    }
}
