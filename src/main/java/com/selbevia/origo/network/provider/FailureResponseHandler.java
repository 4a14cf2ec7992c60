/*
 * Takes an ApiClient response and forwards the location repository, the provider, the status code
 * and the response to OrigoDataProvider.dispatch under a fixed pair of keys; the message string is
 * not used. It also moves the counters it shares with OrigoDataProvider.
 */
package com.selbevia.origo.network.provider;

import app.location.LocationRepository;
import app.net.ApiClient;

import okhttp3.Response;

public final class FailureResponseHandler implements ApiClient.ResponseHandler {
    public final LocationRepository repository;
    public final OrigoDataProvider provider;

    public FailureResponseHandler(OrigoDataProvider origoDataProvider, LocationRepository locationRepository) {
        this.repository = locationRepository;
        this.provider = origoDataProvider;
    }

    @Override
    public final void onResult(int i, Response response, String str) {
        int next = OrigoDataProvider.limit + 29;
        OrigoDataProvider.steps = next % 128;
        int parity = next % 2;
        OrigoDataProvider origoDataProvider = this.provider;
        LocationRepository locationRepository = this.repository;
        if (parity == 0) {
            // The array holds repository, provider, code and response in that order; dispatch gets
            // the code both as a direct argument and boxed in the array.
            OrigoDataProvider.dispatch(567189798, -567189797, i, new Object[]{locationRepository, origoDataProvider, i, response});
            throw null;
        }
        OrigoDataProvider.dispatch(567189798, -567189797, i, new Object[]{locationRepository, origoDataProvider, i, response});
    }
}
