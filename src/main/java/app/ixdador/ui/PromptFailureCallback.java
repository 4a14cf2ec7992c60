/*
 * Callback for the YubiKey prompt that receives a CallResult; it keeps the activity and an
 * onSuccess Runnable supplied by its creator, and OtpAction.perform takes it as its failure
 * callback.
 */
package app.ixdador.ui;

import com.yubico.ixdador.android.ui.YubiKeyPromptActivity;

import keycallback.CallResult;
import keycallback.ValueCallback;

import org.slf4j.Logger;

public final class PromptFailureCallback implements ValueCallback {
    public final YubiKeyPromptActivity activity;
    public final Runnable onSuccess;

    public PromptFailureCallback(YubiKeyPromptActivity activity, Runnable onSuccess) {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void invoke(Object arg) {
        CallResult result = (CallResult) arg;
        Logger logger = YubiKeyPromptActivity.l;
        // getClass() throws NullPointerException when the delivered result is null.
        result.getClass();
        throw null;
    }
}
