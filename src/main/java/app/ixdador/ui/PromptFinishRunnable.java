/*
 * Finishes the YubiKey prompt activity only when its flag f is set, so a run while f is false does
 * nothing; PromptStartCallback and PromptExecuteRunnable use it as a completion step.
 */
package app.ixdador.ui;

import com.yubico.ixdador.android.ui.YubiKeyPromptActivity;

public final class PromptFinishRunnable implements Runnable {
    public final YubiKeyPromptActivity activity;

    public PromptFinishRunnable(YubiKeyPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        YubiKeyPromptActivity activity = this.activity;
        if (activity.f) {
            activity.finish();
        }
    }
}
