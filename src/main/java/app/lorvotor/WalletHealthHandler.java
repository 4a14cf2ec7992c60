/*
 * Handles a failed wallet health check by mapping the response's setup status through a switch map
 * to one of three paths. A mapped value of 1 retries card provisioning if a token was supplied,
 * using the impl's current endpoint, its setup callback and its application properties, and
 * reports setup failure if the token is null. A mapped value of 2 opens the wallet browser
 * activity from the data provider's context. Every other mapped value reports setup failure. The
 * shared dispatch counters on the impl and the provider are updated along the way, each reduced
 * modulo 128.
 */
package app.lorvotor;

import android.content.Context;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.selbevia.origo.OrigoLorvoTorImpl;
import com.selbevia.origo.SwitchMapHolder;
import com.selbevia.origo.api.OrigoLorvoTorApiErrorCode;
import com.selbevia.origo.api.OrigoLorvoTorException;
import com.selbevia.origo.provisioning.OrigoProvisioning;
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse;
import com.selbevia.origo.wallet.WalletBrowserActivity;
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback;
import com.selbevia.origo.wallet.listener.OrigoWalletHealthCallback;
import com.selbevia.origo.wallet.provider.OrigoWalletDataProvider;

import org.slf4j.Logger;

public final class WalletHealthHandler implements OrigoWalletHealthCallback {
    public final OrigoLorvoTorImpl impl;

    public WalletHealthHandler(OrigoLorvoTorImpl impl) {
        this.impl = impl;
    }

    @Override
    public final void onHealthCheckFailed(OrigoEndpointSetupErrorResponse response, String token) {
        OrigoLorvoTorImpl.dispatchSeqNext = (OrigoLorvoTorImpl.stateIndex + 53) % 128;
        OrigoLorvoTorImpl impl = this.impl;
        // The switch map is indexed by the status ordinal, so it must have an entry for every
        // status ordinal or this lookup throws.
        int status = SwitchMapHolder.setupStatusSwitchMap[response.getStatus()
                .ordinal()];
        OrigoWalletDataProvider provider = impl.walletDataProvider;
        int next;
        switch (status) {
            case 1:
                {
                    // Only a non-null token allows a retry; the token is handed to the provider
                    // unchanged, with no check for an empty value.
                    if (token != null) {
                        // The endpoint and properties are read from the impl when this runs, so
                        // the retry uses whatever values the impl holds then.
                        provider.provisionCard(impl.currentEndpoint, token, impl.getOrigoEndPointSetupCallbackListener(), impl.applicationProperties);
                        OrigoLorvoTorImpl.dispatchSeqNext = (OrigoLorvoTorImpl.stateIndex + 107) % 128;
                        break;
                    }
                    OrigoEndPointSetupCallback setupCallback = impl.getOrigoEndPointSetupCallbackListener();
                    OrigoProvisioning.SetupStatus setupStatus = OrigoProvisioning.SetupStatus.UNKNOWN_ERROR;
                    new OrigoEndpointSetupErrorResponse(setupStatus);
                    OrigoLorvoTorApiErrorCode code = OrigoLorvoTorApiErrorCode.PROVISIONING_FAILED;
                    char key = (char) KeyEvent.keyCodeFromString("");
                    int length = TextUtils.getCapsMode("", 0, 0) + 19;
                    int offset = 1565 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    Object[] buf = new Object[1];
                    OrigoLorvoTorImpl.decodeString(key, length, offset, buf);
                    String message = ((String) buf[0]).intern();
                    new OrigoLorvoTorException(code, message);
                    // The callback is told only that setup failed; no status, code or message
                    // reaches it.
                    setupCallback.onSetupFailed();
                    next = OrigoLorvoTorImpl.dispatchSeqNext + 43;
                    OrigoLorvoTorImpl.stateIndex = next % 128;
                    break;
                }
            case 2:
                {
                    provider.getClass();
                    int counter = OrigoWalletDataProvider.stateIndex + 123;
                    OrigoWalletDataProvider.stateCounter = counter % 128;
                    int parity = counter % 2;
                    // The activity is started from the provider's context, not from any context
                    // given to this handler.
                    Context context = provider.context;
                    if (parity != 0) {
                        Logger logger = WalletBrowserActivity.logger;
                        // Both branches start the same browser intent, built from the provider's
                        // context.
                        context.startActivity(WalletBrowserActivity.IntentFactory.createIntent(context));
                        throw null;
                    }
                    Logger logger = WalletBrowserActivity.logger;
                    context.startActivity(WalletBrowserActivity.IntentFactory.createIntent(context));
                    next = OrigoLorvoTorImpl.dispatchSeqNext + 107;
                    OrigoLorvoTorImpl.stateIndex = next % 128;
                    break;
                }
            default:
                {
                    // Any other mapped status ends the same way as the token-less retry: the
                    // impl's setup callback gets onSetupFailed with no details.
                    OrigoEndPointSetupCallback setupCallback = impl.getOrigoEndPointSetupCallbackListener();
                    OrigoLorvoTorApiErrorCode code = OrigoLorvoTorApiErrorCode.PROVISIONING_FAILED;
                    char key = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                    int length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 19;
                    int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1565;
                    Object[] buf = new Object[1];
                    OrigoLorvoTorImpl.decodeString(key, length, offset, buf);
                    String message = ((String) buf[0]).intern();
                    new OrigoLorvoTorException(code, message);
                    setupCallback.onSetupFailed();
                    break;
                }
        }
        int last = OrigoLorvoTorImpl.stateIndex + 85;
        OrigoLorvoTorImpl.dispatchSeqNext = last % 128;
        if (last % 2 == 0) {
            int unused = 88 / 0;
        }
    }
}
