package com.assaabloy.lorvotor.api.ble;

import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;

/** What an opening trigger wants done about a reader it was shown: nothing, or an opening of a given type. */
public final class OpeningTriggerAction {
    public enum OpeningAction {
        NONE,
        OPEN
    }

    private static final OpeningTriggerAction NO_OPENING = new OpeningTriggerAction(OpeningAction.NONE, null, null);

    private final OpeningAction action;
    private final OpeningType openingType;
    private final Reader reader;

    private OpeningTriggerAction(OpeningAction action, OpeningType openingType, Reader reader) {
        this.action = action;
        this.openingType = openingType;
        this.reader = reader;
    }

    public static OpeningTriggerAction noOpening() {
        return NO_OPENING;
    }

    public static OpeningTriggerAction open(OpeningType openingType) {
        return new OpeningTriggerAction(OpeningAction.OPEN, openingType, null);
    }

    /** An opening of the given type with the given reader. */
    public static OpeningTriggerAction openReader(Reader reader, OpeningType openingType) {
        return new OpeningTriggerAction(OpeningAction.OPEN, openingType, reader);
    }

    public OpeningAction action() {
        return action;
    }

    /** The opening type of an opening; null for no opening. */
    public OpeningType openingType() {
        return openingType;
    }

    /** The reader to open with, when the action names one. */
    public Reader reader() {
        return reader;
    }

    @Override
    public String toString() {
        return action == OpeningAction.OPEN ? "OPEN(" + openingType + ")" : "NONE";
    }
}
