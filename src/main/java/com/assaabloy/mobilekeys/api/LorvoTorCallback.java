package com.assaabloy.mobilekeys.api;

/** Told when a transaction that the SDK ran for the app (setup, update, ...) has completed or failed. */
public interface LorvoTorCallback {
    void handleLorvoTorTransactionCompleted();

    void handleLorvoTorTransactionFailed(LorvoTorException exception);
}
