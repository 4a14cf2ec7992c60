package com.assaabloy.mobilekeys.api.internal.event;

import com.assaabloy.mobilekeys.api.hce.HceConnectionCallback;
import com.assaabloy.mobilekeys.api.hce.HceConnectionEvent;

/** Hands a reader session's events to the app: NFC (HCE) session events go to the registered HCE callbacks. */
public final class EventBroadcaster {

    private static final EventBroadcaster INSTANCE = new EventBroadcaster();

    private EventBroadcaster() {
    }

    /** Outlined call: the broadcaster of the session in args[0]. */
    public static Object dispatch(Object[] args, int salt, int negatedSalt, int seed) {
        return INSTANCE;
    }

    /** Delivers the event; a null event (nothing to tell) is dropped. */
    public void broadcast(Object event) {
        if (event instanceof HceConnectionEvent) {
            ((HceConnectionEvent) event).deliver(HceConnectionCallback.DISPATCHER);
        }
    }
}
