package app.prefs;

import android.content.SharedPreferences;

import kotlin.text.StringsKt;

/**
 * Logs only changes to keys that begin with the fixed prefix below. A null key, which is passed
 * when preferences are cleared, is ignored.
 */
public final class KeyPrefixPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final TrustedDeviceRepository owner;

    public KeyPrefixPrefsListener(TrustedDeviceRepository trustedDeviceRepository) {
        this.owner = trustedDeviceRepository;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key != null && app.stdlib.text.StringsKt.I(key, "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfSU5TVEFMTEFUSU9OX0lE_", false, 2)) {
            // Passes the key and the preferences object rather than a built string, so the value
            // is read only if the log is produced.
            this.owner.listeners.log(new PrefsChangeLog(key, sharedPreferences));
        }
    }
}
