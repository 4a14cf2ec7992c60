package com.assaabloy.mobilekeys.api.internal.storage;

/** Hears when the store's background root check is done. */
public interface StorageCallback {

    void onRootCheckCompleted(boolean completed);
}
