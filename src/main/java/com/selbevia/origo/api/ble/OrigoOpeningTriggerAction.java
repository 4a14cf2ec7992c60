package com.selbevia.origo.api.ble;

import com.assaabloy.lorvotor.api.ble.OpeningTriggerAction;

/** An opening trigger's action as the Origo wrapper hands it to the app's triggers. */
public final class OrigoOpeningTriggerAction {
    /** Counters of the string-hiding code of the callers (plain fields). */
    public static int b;
    public static int c;

    private final OpeningTriggerAction action;

    public OrigoOpeningTriggerAction(OpeningTriggerAction action) {
        this.action = action;
    }

    public OpeningTriggerAction getAction() {
        return action;
    }

    /** Unwraps the Origo action held in {@code holder[0]}; no action (null) is no opening. */
    public static OpeningTriggerAction a(Object[] holder) {
        Object held = holder[0];
        if (held instanceof OrigoOpeningTriggerAction && ((OrigoOpeningTriggerAction) held).action != null) {
            return ((OrigoOpeningTriggerAction) held).action;
        }
        return OpeningTriggerAction.noOpening();
    }
}
