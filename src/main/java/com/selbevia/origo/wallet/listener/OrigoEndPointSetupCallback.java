package com.selbevia.origo.wallet.listener;

import com.selbevia.origo.api.OrigoLorvoTorCallback;

/**
 * Adds setup completion and failure callbacks to the OrigoLorvoTorCallback contract.
 */
public interface OrigoEndPointSetupCallback extends OrigoLorvoTorCallback {
    void onSetupComplete();

    void onSetupFailed();
}
