package com.telmeno.naosdk.api.external;

/** Result of a data synchronization. */
public interface NAOSyncListener {
    void onSynchronizationSuccess();

    void onSynchronizationFailure(NAOERRORCODE errorCode, String message);
}
