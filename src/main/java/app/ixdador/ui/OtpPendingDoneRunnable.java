/*
 * Decrements the OtpActivity's counter n when a plugged device closes, and posts
 * OtpPlugInPromptRunnable to the UI thread once n reaches zero.
 */
package app.ixdador.ui;

import com.yubico.ixdador.android.ui.OtpActivity;

public final class OtpPendingDoneRunnable implements Runnable {
    public final OtpActivity activity;

    public OtpPendingDoneRunnable(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        OtpActivity activity = this.activity;
        // Pairs with the increment in OtpStartCallback; with n = 2, only the second close resets
        // the prompt.
        if (--activity.n == 0) {
            activity.runOnUiThread(new OtpPlugInPromptRunnable(activity));
        }
    }
}
