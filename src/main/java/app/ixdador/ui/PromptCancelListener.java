/*
 * Click handler that sets result code 0 on the YubiKey prompt activity and finishes it. The empty
 * synchronized block on a blocks the calling thread while any other thread holds that monitor.
 */
package app.ixdador.ui;

import android.view.View;

import com.yubico.ixdador.android.ui.YubiKeyPromptActivity;

public final class PromptCancelListener implements View.OnClickListener {
    public final YubiKeyPromptActivity activity;

    public PromptCancelListener(YubiKeyPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        YubiKeyPromptActivity activity = this.activity;
        // Wait until no one else holds the activity's lock
        synchronized (activity.a) {
        }
        activity.setResult(0);
        activity.finish();
    }
}
