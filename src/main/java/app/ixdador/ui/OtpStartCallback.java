/*
 * Runs when a PluggedKeyDevice is opened for the OtpActivity. It counts the device in n and
 * attaches OtpPendingDoneRunnable, which undoes that count, to the device's close. It then posts
 * the touch prompt to the UI thread.
 */
package app.ixdador.ui;

import com.yubico.ixdador.android.ui.OtpActivity;

import keycallback.ValueCallback;
import pluggedkey.PluggedKeyDevice;

public final class OtpStartCallback implements ValueCallback {
    public final OtpActivity activity;

    public OtpStartCallback(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void invoke(Object arg) {
        PluggedKeyDevice action = (PluggedKeyDevice) arg;
        OtpActivity activity = this.activity;
        // The increment must come first, because the done runnable below may run at once on this
        // thread and decrement n.
        activity.n++;
        OtpPendingDoneRunnable onClosed = new OtpPendingDoneRunnable(activity);
        // Run right away if the device is already closed, otherwise when it closes
        if (action.executor.isTerminated()) {
            onClosed.run();
        } else {
            action.onClosed = onClosed;
        }
        activity.runOnUiThread(new OtpTouchPromptRunnable(activity));
    }
}
