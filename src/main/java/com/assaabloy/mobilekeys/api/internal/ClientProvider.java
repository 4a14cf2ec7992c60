package com.assaabloy.mobilekeys.api.internal;

import com.assaabloy.mobilekeys.api.LorvoTor;
import com.assaabloy.mobilekeys.api.LorvoTorApi;

/** Where the SDK's server requests go: the server of the configuration the SDK was initialised with. */
public final class ClientProvider {

    private ClientProvider() {
    }

    public static String getServerUrl() {
        LorvoTor lorvoTor = LorvoTorApi.getInstance().getLorvoTor();
        if (!(lorvoTor instanceof MobileKeysImpl)) {
            throw new IllegalStateException("The SDK holds no configuration");
        }
        return ((MobileKeysImpl) lorvoTor).configuration().serverUrl();
    }
}
