/*
 * Sets the OtpActivity's text view i from the UI thread, using the plug-in-or-tap string when d is
 * true and the plug-in-only string when it is false.
 */
package app.ixdador.ui;

import com.yubico.ixdador.android.ui.OtpActivity;

import keystrings.PromptStrings;

public final class OtpPlugInPromptRunnable implements Runnable {
    public final OtpActivity activity;

    public OtpPlugInPromptRunnable(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        OtpActivity activity = this.activity;
        int i = OtpActivity.o;
        activity.i.setText(activity.d ? PromptStrings.ixdador_prompt_plug_in_or_tap
                : PromptStrings.ixdador_prompt_plug_in);
    }
}
