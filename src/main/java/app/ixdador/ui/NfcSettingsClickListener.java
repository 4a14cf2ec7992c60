/*
 * Opens the system NFC settings screen when clicked, by having the YubiKey prompt activity it was
 * built with start an Activity for the android.settings.NFC_SETTINGS action.
 */
package app.ixdador.ui;

import android.content.Intent;
import android.view.View;

import com.yubico.ixdador.android.ui.YubiKeyPromptActivity;

import org.slf4j.Logger;

public final class NfcSettingsClickListener implements View.OnClickListener {
    public final YubiKeyPromptActivity activity;

    public NfcSettingsClickListener(YubiKeyPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Logger logger = YubiKeyPromptActivity.l;
        YubiKeyPromptActivity activity = this.activity;
        // getClass() throws NullPointerException when the stored activity is null, before any
        // Intent is built.
        activity.getClass();
        activity.startActivity(new Intent("android.settings.NFC_SETTINGS"));
    }
}
