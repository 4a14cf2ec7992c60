/*
 * Sets the YubiKey prompt activity's text view i, choosing the plug-in-or-tap string when d is
 * true and the plug-in-only string when it is false; it mirrors OtpPlugInPromptRunnable for the
 * other activity.
 */
package app.ixdador.ui;

import com.yubico.ixdador.android.ui.YubiKeyPromptActivity;

import keystrings.PromptStrings;

public final class PromptPlugInRunnable implements Runnable {
    public final YubiKeyPromptActivity activity;

    public PromptPlugInRunnable(YubiKeyPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        YubiKeyPromptActivity activity = this.activity;
        activity.i.setText(activity.d ? PromptStrings.ixdador_prompt_plug_in_or_tap
                : PromptStrings.ixdador_prompt_plug_in);
    }
}
