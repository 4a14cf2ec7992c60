/*
 * Receives a TappedKeyDevice and passes it to the YubiKey prompt activity's a method. The device
 * goes together with a PromptExecuteRunnable for the same activity and device, which later shows
 * the remove prompt and submits the removal watcher.
 */
package app.ixdador.ui;

import com.yubico.ixdador.android.ui.YubiKeyPromptActivity;

import keycallback.ValueCallback;

import org.slf4j.Logger;

import tappedkey.TappedKeyDevice;

public final class PromptTaskCallback implements ValueCallback {
    public final YubiKeyPromptActivity activity;

    public PromptTaskCallback(YubiKeyPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void invoke(Object arg) {
        TappedKeyDevice task = (TappedKeyDevice) arg;
        Logger logger = YubiKeyPromptActivity.l;
        YubiKeyPromptActivity activity = this.activity;
        activity.a(task, new PromptExecuteRunnable(activity, task));
    }
}
