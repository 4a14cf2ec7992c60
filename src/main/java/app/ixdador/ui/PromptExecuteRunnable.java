/*
 * Runs after a tapped device is handled. It posts the remove prompt to the UI thread and sets the
 * device's removed flag. It then submits a RemovalWatcher to the device's executor, built with
 * that device and a PromptFinishRunnable. PromptTaskCallback supplies this runnable to the
 * activity's a method.
 */
package app.ixdador.ui;

import com.yubico.ixdador.android.ui.YubiKeyPromptActivity;

import org.slf4j.Logger;

import tappedkey.RemovalWatcher;
import tappedkey.TappedKeyDevice;

public final class PromptExecuteRunnable implements Runnable {
    public final YubiKeyPromptActivity activity;
    public final TappedKeyDevice task;

    public PromptExecuteRunnable(YubiKeyPromptActivity activity, TappedKeyDevice task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void run() {
        Logger logger = YubiKeyPromptActivity.l;
        YubiKeyPromptActivity activity = this.activity;
        activity.runOnUiThread(new PromptRemoveRunnable(activity));
        PromptFinishRunnable onRemoved = new PromptFinishRunnable(activity);
        TappedKeyDevice task = this.task;
        task.removed.set(true);
        RemovalWatcher watcher = new RemovalWatcher(task, onRemoved);
        task.executor.submit(watcher);
    }
}
