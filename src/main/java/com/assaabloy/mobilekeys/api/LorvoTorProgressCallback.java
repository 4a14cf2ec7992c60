package com.assaabloy.mobilekeys.api;

/** A transaction callback that is also told of each step of the transaction. */
public interface LorvoTorProgressCallback extends LorvoTorCallback {
    void handleLorvoTorTransactionProgress(ProgressEvent event);
}
