package com.assaabloy.mobilekeys.api.internal.network;

/** Told by a {@link NetworkStateListener} when the network becomes available. */
public interface SyncSession {
    void onNetworkAvailable();
}
