/*
 * Sets the YubiKey prompt activity's text view i to PromptStrings.ixdador_prompt_wait;
 * PromptStartCallback posts it to the UI thread once a plugged device is opened.
 */
package app.ixdador.ui;

import com.yubico.ixdador.android.ui.YubiKeyPromptActivity;

import keystrings.PromptStrings;

public final class PromptWaitRunnable implements Runnable {
    public final YubiKeyPromptActivity activity;

    public PromptWaitRunnable(YubiKeyPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.i.setText(PromptStrings.ixdador_prompt_wait);
    }
}
