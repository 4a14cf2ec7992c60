/*
 * Sets the YubiKey prompt activity's text view i to PromptStrings.ixdador_prompt_remove;
 * PromptExecuteRunnable posts it to the UI thread before submitting its RemovalWatcher.
 */
package app.ixdador.ui;

import com.yubico.ixdador.android.ui.YubiKeyPromptActivity;

import keystrings.PromptStrings;

public final class PromptRemoveRunnable implements Runnable {
    public final YubiKeyPromptActivity activity;

    public PromptRemoveRunnable(YubiKeyPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.i.setText(PromptStrings.ixdador_prompt_remove);
    }
}
