/*
 * Sets the OtpActivity's text view i to PromptStrings.ixdador_otp_touch; OtpStartCallback posts it
 * to the UI thread after a plugged device is opened.
 */
package app.ixdador.ui;

import com.yubico.ixdador.android.ui.OtpActivity;

import keystrings.PromptStrings;

public final class OtpTouchPromptRunnable implements Runnable {
    public final OtpActivity activity;

    public OtpTouchPromptRunnable(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        OtpActivity activity = this.activity;
        int i = OtpActivity.o;
        activity.i.setText(PromptStrings.ixdador_otp_touch);
    }
}
