/*
 * Decides whether endpoint setup continues or fails, based on the result reported by a
 * data-provider request. On the no-error code it logs a decoded message, builds an endpoint setup
 * configuration from the stored application properties, and starts setup with the stored listener
 * and endpoint. On any other code it logs the code and message, clears the environment last stored
 * on the impl, and passes a new exception with that code and message to the transaction callback.
 * All five fields are final, so every call on an instance uses the same endpoint, properties and
 * callbacks.
 */
package app.lorvotor;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.lorvotor.api.EndpointSetupConfiguration;
import com.selbevia.origo.OrigoLorvoTorImpl;
import com.selbevia.origo.CallbackDelegate;
import com.assaabloy.mobilekeys.api.ApplicationProperty;
import com.selbevia.origo.api.OrigoLorvoTorApiErrorCode;
import com.selbevia.origo.api.OrigoLorvoTorCallback;
import com.selbevia.origo.api.OrigoLorvoTorException;
import com.selbevia.origo.network.provider.OrigoDataProvider;

import org.slf4j.Logger;

public final class EndpointSetupListener implements OrigoDataProvider.ResultCallback {
    public final OrigoLorvoTorImpl impl;
    public final CallbackDelegate setupListener;
    public final String endpoint;
    /**
     * Passed unchanged into the configuration builder on success; never read on failure.
     */
    public final ApplicationProperty[] properties;
    public final OrigoLorvoTorCallback callback;

    public EndpointSetupListener(OrigoLorvoTorImpl impl, CallbackDelegate setupListener, String endpoint, ApplicationProperty[] properties, OrigoLorvoTorCallback callback) {
        this.impl = impl;
        this.setupListener = setupListener;
        this.endpoint = endpoint;
        this.properties = properties;
        this.callback = callback;
    }

    @Override
    public final void onError(OrigoLorvoTorApiErrorCode errorCode, Object data, String message) {
        // The two static counters on the impl are shared with the other listeners, and every
        // update reduces by 128, so each stays in 0..127.
        OrigoLorvoTorImpl.dispatchSeqNext = (OrigoLorvoTorImpl.stateIndex + 37) % 128;
        OrigoLorvoTorImpl impl = this.impl;
        impl.getClass();
        int next = OrigoLorvoTorImpl.dispatchSeqNext + 117;
        OrigoLorvoTorImpl.stateIndex = next % 128;
        if (next % 2 != 0) {
            errorCode.equals(OrigoLorvoTorApiErrorCode.ORIGO_NO_ERROR);
            throw null;
        }
        // Success means equality with the no-error code alone; any other code, including ones
        // added later to the enum, takes the failure branch.
        boolean success = errorCode.equals(OrigoLorvoTorApiErrorCode.ORIGO_NO_ERROR);
        Logger logger = impl.logger;
        if (success) {
            char key = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 22617);
            int length = -16777192 - Color.rgb(0, 0, 0);
            int offset = 2032 - TextUtils.indexOf("", '0', 0, 0);
            Object[] buf = new Object[1];
            OrigoLorvoTorImpl.decodeString(key, length, offset, buf);
            logger.debug(((String) buf[0]).intern());
            // A fresh configuration is built on every successful call, and it carries only the
            // stored properties.
            EndpointSetupConfiguration configuration = new EndpointSetupConfiguration.Builder()
                    .setApplicationProperties(this.properties).build();
            CallbackDelegate listener = this.setupListener;
            String endpoint = this.endpoint;
            // Setup is started on the lorvo-tor object obtained from the impl, using the listener
            // and endpoint captured at construction.
            impl.getLorvoTor().endpointSetup(listener, endpoint, configuration);
            OrigoLorvoTorImpl.stateIndex = (OrigoLorvoTorImpl.dispatchSeqNext + 21) % 128;
        } else {
            char key = (char) (21075 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
            int length = View.resolveSizeAndState(0, 0, 0) + 54;
            int offset = 2057 - TextUtils.getOffsetAfter("", 0);
            Object[] buf = new Object[1];
            OrigoLorvoTorImpl.decodeString(key, length, offset, buf);
            // The error code and provider message are given to the logger as arguments for the
            // decoded format string.
            logger.debug(((String) buf[0]).intern(), errorCode, message);
            // The stored environment is cleared before the callback runs, so code reacting to the
            // failure already sees it cleared.
            impl.clearLastStoredEnvironment();
            // The exception keeps the provider's code and message exactly as received.
            OrigoLorvoTorException exception = new OrigoLorvoTorException(errorCode, message);
            this.callback.handleLorvoTorTransactionFailed(exception);
        }
        OrigoLorvoTorImpl.stateIndex = (OrigoLorvoTorImpl.dispatchSeqNext + 7) % 128;
    }
}
