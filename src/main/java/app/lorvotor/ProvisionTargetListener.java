/*
 * Forwards a provisioning target and its response to the impl's onProvisionTarget, together with
 * the endpoint setup callback fixed at construction. It also updates the impl's shared dispatch
 * counter, keeping it in 0..127 by reducing modulo 128.
 */
package app.lorvotor;

import com.selbevia.origo.OrigoLorvoTorImpl;
import com.selbevia.origo.api.OrigoLorvoTor;
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse;
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback;
import provisioning.EnvironmentStore;

public final class ProvisionTargetListener implements EnvironmentStore {
    public final OrigoLorvoTorImpl impl;
    public final OrigoEndPointSetupCallback callback;

    public ProvisionTargetListener(OrigoLorvoTorImpl impl, OrigoEndPointSetupCallback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public final void onTarget(OrigoLorvoTor.Target target, OrigoProvisionResponse response) {
        int next = OrigoLorvoTorImpl.stateIndex + 103;
        OrigoLorvoTorImpl.dispatchSeqNext = next % 128;
        int parity = next % 2;
        // The impl receives the stored callback, so the result of the flow it picks goes to the
        // caller that created this listener.
        this.impl.onProvisionTarget(callback, target, response);
        if (parity == 0) {
            int unused = 57 / 0;
        }
    }
}
