package app.ui;

import mu.KLogger;
import app.result.ResultCallback;

import com.jalletia.one.viewxt.BluetoothEnableContract;

/**
 * Sends a no-input request to the channel only when the result is true.
 */
public final class BooleanCallback implements ResultCallback {

    /**
     * <p>Channel that is sent the request when the result is true.</p>
     */
    public final KLogger delegate;

    public BooleanCallback(KLogger delegate) {
        this.delegate = delegate;
    }

    @Override // app.result.ResultCallback
    public final void onResult(Object obj) {
        // A null result throws on unboxing; false sends nothing.
        if (((Boolean) obj).booleanValue()) {
            BluetoothEnableContract.NoInput noInput = BluetoothEnableContract.NoInput.INSTANCE;
            this.delegate.send(noInput);
        }
    }
}
