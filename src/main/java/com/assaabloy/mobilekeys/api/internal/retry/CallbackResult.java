package com.assaabloy.mobilekeys.api.internal.retry;

import com.assaabloy.mobilekeys.api.LorvoTorCallback;
import com.assaabloy.mobilekeys.api.LorvoTorException;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;

/** Tells the app's callback that its transaction completed, or failed with the given exception. */
public final class CallbackResult implements Event {
    private final LorvoTorCallback callback;
    private final ApiException failure;

    public CallbackResult(LorvoTorCallback callback) {
        this(callback, null);
    }

    public CallbackResult(LorvoTorCallback callback, ApiException failure) {
        this.callback = callback;
        this.failure = failure;
    }

    @Override
    public void deliver() {
        if (failure == null) {
            callback.handleLorvoTorTransactionCompleted();
        } else {
            callback.handleLorvoTorTransactionFailed(new LorvoTorException(failure));
        }
    }
}
