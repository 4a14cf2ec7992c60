package com.telmeno.naosdk.api;

import com.telmeno.naosdk.api.external.NAOERRORCODE;

/** The engine's side of a data synchronization result. */
public abstract class INAOSyncListener {
    public abstract void onSyncSuccess();

    public abstract void onSyncFailure(NAOERRORCODE error, String message);
}
