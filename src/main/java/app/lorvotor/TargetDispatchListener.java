/*
 * Serves as both an HTTP response handler and an environment store, using two untyped fields whose
 * meaning depends on which callback runs. As a response handler, first is the SSO pass client and
 * second the create-pass listener, and the result is passed to the client's static handler. As an
 * environment store, first is the impl and second the endpoint setup callback, and the target
 * picks the flow. The casts throw ClassCastException if the fields do not match the callback that
 * is used.
 */
package app.lorvotor;

import app.net.ApiClient;
import com.selbevia.origo.OrigoLorvoTorImpl;
import com.selbevia.origo.api.OrigoLorvoTor;
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse;
import com.selbevia.origo.sso.listener.CreatePassRequestListener;
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback;
import provisioning.EnvironmentStore;
import okhttp3.Response;
import origo.sso.createpass.SsoPassClient;

public final class TargetDispatchListener implements EnvironmentStore, ApiClient.ResponseHandler {
    public final Object first;
    public final Object second;

    public TargetDispatchListener(Object param1, Object param2) {
        this.first = param1;
        this.second = param2;
    }

    @Override
    public void onResult(int result, Response response, String message) {
        int next = SsoPassClient.opCursor + 119;
        SsoPassClient.opCounter = next % 128;
        int parity = next % 2;
        // The integer result and the OkHttp response go to the client's static handler, while the
        // message argument is not passed on.
        SsoPassClient.handleResponse((SsoPassClient) this.first, (CreatePassRequestListener) this.second, result, response);
        if (parity != 0) {
            throw null;
        }
        int next2 = SsoPassClient.opCursor + 39;
        SsoPassClient.opCounter = next2 % 128;
        if (next2 % 2 != 0) {
            int unused = 43 / 0;
        }
    }

    @Override
    public void onTarget(OrigoLorvoTor.Target target, OrigoProvisionResponse response) {
        OrigoLorvoTorImpl.stateIndex = (OrigoLorvoTorImpl.dispatchSeqNext + 77) % 128;
        OrigoLorvoTorImpl impl = (OrigoLorvoTorImpl) this.first;
        // OIP starts the impl's OIP flow with the full provisioning response.
        if (target == OrigoLorvoTor.Target.OIP) {
            impl.initOIPFlow(response);
        } else if (target == OrigoLorvoTor.Target.GOOGLE_WALLET) {
            OrigoLorvoTorImpl.dispatchSeqNext = (OrigoLorvoTorImpl.stateIndex + 75) % 128;
            impl.getOrigoEndPointSetupCallbackListener().onSetupComplete();
        } else if (target == OrigoLorvoTor.Target.SEOS_SDK) {
            OrigoLorvoTorImpl.dispatchSeqNext = (OrigoLorvoTorImpl.stateIndex + 53) % 128;
            // For the SDK target, the invitation token from the response's provisioning data and
            // the stored setup callback are packed with the impl into the argument array for the
            // static dispatch.
            OrigoLorvoTorImpl.dispatch(new Object[]{impl, response.getProvisioningData().getSeosTsm().getInvitationToken(),
                    (OrigoEndPointSetupCallback) this.second}, 326481496, -326481496, System.identityHashCode(impl));
            OrigoLorvoTorImpl.stateIndex = (OrigoLorvoTorImpl.dispatchSeqNext + 1) % 128;
        }
        // Targets other than these three fall through with no action except the counter updates.
        int next = OrigoLorvoTorImpl.stateIndex + 25;
        OrigoLorvoTorImpl.dispatchSeqNext = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }
}
