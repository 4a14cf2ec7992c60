/*
 * Supplies event parameters whose custom event value is 1 or 0, chosen by the parity of a step on
 * SyncSession's shared counters, which each call advances.
 */
package com.selbevia.origo.api;

import com.assaabloy.mobilekeys.api.EventParameters;

public final class DefaultEventParameters implements EventParameters {
    public static final DefaultEventParameters INSTANCE = new DefaultEventParameters();
    
    @Override
    public final Short customEventValue() {
        int next = (SyncSession.stateFlag = (SyncSession.stateIndex + 0x6f) % 0x80) + 5;
        SyncSession.stateIndex = next % 0x80;
        final Short flag = next % 0x2 != 0x0 ? (short) 1 : (short) 0;
        SyncSession.stateFlag = (SyncSession.stateIndex + 0x2f) % 0x80;
        return flag;
    }
}
