/*
 * Forwards a data provider error, together with the token and setup callback captured at
 * construction, to OrigoLorvoTorImpl.handleProvisionResponse, and updates the static counters on
 * OrigoLorvoTorImpl before and after.
 */
package app.lorvotor;

import com.selbevia.origo.OrigoLorvoTorImpl;
import com.selbevia.origo.api.OrigoLorvoTorApiErrorCode;
import com.selbevia.origo.network.provider.OrigoDataProvider;
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback;

public final class EndpointSetupDataCallback implements OrigoDataProvider.ResultCallback {
    public final OrigoLorvoTorImpl lorvoTor;
    public final String token;
    public final OrigoEndPointSetupCallback setupCallback;

    /**
     * Stores the three arguments as given, with no null checks.
     */
    public EndpointSetupDataCallback(OrigoLorvoTorImpl lorvoTorImpl, String str, OrigoEndPointSetupCallback origoEndPointSetupCallback) {
        this.lorvoTor = lorvoTorImpl;
        this.token = str;
        this.setupCallback = origoEndPointSetupCallback;
    }

    @Override // com.selbevia.origo.network.provider.OrigoDataProvider.ResultCallback
    public final void onError(OrigoLorvoTorApiErrorCode origoLorvoTorApiErrorCode, Object obj, String str) {
        // Counter bookkeeping; an odd value ends in a NullPointerException.
        int before = OrigoLorvoTorImpl.lastIndex + 85;
        // Reads lastIndex but writes nextIndex, so lastIndex is not changed here. Example: with
        // lastIndex 1, before is 86 and parity is 0; after is 20, which is even, so the method
        // returns normally.
        OrigoLorvoTorImpl.nextIndex = before % 128;
        int parity = before % 2;
        // Runs before the parity check, so the response is handled even when the method then
        // throws.
        this.lorvoTor.handleProvisionResponse(this.token, this.setupCallback, origoLorvoTorApiErrorCode, obj, str);
        if (parity != 0) {
            throw null;
        }
        int after = OrigoLorvoTorImpl.lastIndex + 19;
        OrigoLorvoTorImpl.nextIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }
}
