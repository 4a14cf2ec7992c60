package com.assaabloy.mobilekeys.api;

import android.content.Context;

import com.assaabloy.mobilekeys.api.internal.MobileKeysImpl;
import com.assaabloy.mobilekeys.api.internal.ReaderConnectionControllerImpl;
import com.assaabloy.mobilekeys.api.internal.http.ApiHttpClient;

/** The SDK's single entry: initialise it once with the app's configuration, then use {@link #getLorvoTor()}. */
public final class LorvoTorApi {
    private static LorvoTorApi instance;

    private LorvoTor lorvoTor;

    private ReaderConnectionControllerImpl readerConnectionController;

    private LorvoTorApi() {
    }

    public static synchronized LorvoTorApi getInstance() {
        if (instance == null) {
            instance = new LorvoTorApi();
        }
        return instance;
    }

    /** Sets the SDK up to talk to the provisioning server at the configuration's server URL over HTTPS. */
    public synchronized void initialize(Context context, ApiConfiguration configuration) {
        lorvoTor = new MobileKeysImpl(context, configuration, () -> new ApiHttpClient());
        readerConnectionController = new ReaderConnectionControllerImpl(context);
    }

    public synchronized boolean isInitialized() {
        return lorvoTor != null;
    }

    /** Scanning for readers over BLE, and the readers seen. */
    public synchronized ReaderConnectionControllerImpl getReaderConnectionController() {
        if (readerConnectionController == null) {
            throw new IllegalStateException("LorvoTorApi is not initialized");
        }
        return readerConnectionController;
    }

    public synchronized LorvoTor getLorvoTor() {
        if (lorvoTor == null) {
            throw new IllegalStateException("LorvoTorApi is not initialized");
        }
        return lorvoTor;
    }
}
