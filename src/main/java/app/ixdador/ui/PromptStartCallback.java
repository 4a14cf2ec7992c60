/*
 * Runs when a PluggedKeyDevice is opened for the YubiKey prompt. It increments the activity's
 * counter e and attaches a c_2 runnable, built with the activity and 1, to the device's close. It
 * then posts the wait prompt and passes the device, together with a PromptFinishRunnable, to the
 * activity's a method.
 */
package app.ixdador.ui;

import com.yubico.ixdador.android.ui.YubiKeyPromptActivity;

import keycallback.ValueCallback;
import pluggedkey.PluggedKeyDevice;

public final class PromptStartCallback implements ValueCallback {
    public final YubiKeyPromptActivity activity;

    public PromptStartCallback(YubiKeyPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void invoke(Object arg) {
        PluggedKeyDevice action = (PluggedKeyDevice) arg;
        YubiKeyPromptActivity activity = this.activity;
        // Incremented before the close runnable is attached, because that runnable runs
        // immediately on this thread when the executor has already terminated.
        activity.e++;
        com.google.firebase.installations.c_2 onClosed = new com.google.firebase.installations.c_2(activity, 1);
        // Run right away if the device is already closed, otherwise when it closes
        if (action.executor.isTerminated()) {
            onClosed.run();
        } else {
            action.onClosed = onClosed;
        }
        activity.runOnUiThread(new PromptWaitRunnable(activity));
        activity.a(action, new PromptFinishRunnable(activity));
    }
}
