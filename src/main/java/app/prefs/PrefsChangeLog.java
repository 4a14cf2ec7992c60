package app.prefs;

import android.content.SharedPreferences;

import androidx.transition.r_2;

import kotlin.jvm.functions.Function0;

/**
 * Reads the current string value of key when invoked. A missing key or a non-string value gives
 * different results from getString.
 */
public final class PrefsChangeLog implements Function0 {
    public final String key;
    public final SharedPreferences prefs;

    public PrefsChangeLog(String key, SharedPreferences sharedPreferences) {
        this.key = key;
        this.prefs = sharedPreferences;
    }

    @Override
    public final Object invoke() {
        SharedPreferences sharedPreferences = this.prefs;
        String key = this.key;
        // null is the default, so a key that has been removed logs as null.
        return r_2.c("onSharedPreferenceChangeListener: ", key, " -> ", sharedPreferences.getString(key, (String) null));
    }
}
