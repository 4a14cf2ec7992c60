/*
 * Forwards a response to OrigoDataProvider.dispatch under its own fixed pair of keys. It packs the
 * result callback, the provider, the status code, the response and the message string into the
 * argument array, and moves the counters it shares with OrigoDataProvider.
 */
package com.selbevia.origo.network.provider;

import app.net.ApiClient;

import okhttp3.Response;

public final class ProviderResponseForwarder implements ApiClient.ResponseHandler {
    public final OrigoDataProvider.ResultCallback callback;
    public final OrigoDataProvider provider;

    public ProviderResponseForwarder(OrigoDataProvider.ResultCallback resultCallback, OrigoDataProvider origoDataProvider) {
        callback = resultCallback;
        this.provider = origoDataProvider;
    }

    @Override
    public final void onResult(int i, Response response, String str) {
        // limit becomes (steps + 115) % 128 before dispatch, and steps becomes (limit + 111) % 128
        // after it; for steps 1 that gives limit 116, then steps 99.
        int next = OrigoDataProvider.steps + 115;
        OrigoDataProvider.limit = next % 128;
        int parity = next % 2;
        OrigoDataProvider.ResultCallback resultCallback = callback;
        OrigoDataProvider origoDataProvider = this.provider;
        if (parity != 0) {
            OrigoDataProvider.dispatch(-1790643062, 1790643065, i, new Object[]{resultCallback, origoDataProvider, i, response, str});
            int trap = 14 / 0;
        } else {
            OrigoDataProvider.dispatch(-1790643062, 1790643065, i, new Object[]{resultCallback, origoDataProvider, i, response, str});
        }
        OrigoDataProvider.steps = (OrigoDataProvider.limit + 111) % 128;
    }
}
