/*
 * Lazily builds one of four debug lines, chosen by kind, from a single untyped value. Kind 0
 * prints an AccountInfo, kind 1 a list, and kind 2 the login data read from shared preferences.
 * The cast for each kind fails if value has another type.
 */
package app.accountswitch;

import androidx.preference.Preference;

import com.jalletia.one.profile.model.AccountInfo;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import android.content.SharedPreferences;

import app.logging2.SessionPrefs;


public final class PreferenceLogSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public PreferenceLogSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "fetchAccountList: defaultAccount = " + (AccountInfo) value;
            case 1:
                return "showGalderixSelection: hotdesks = " + (ArrayList) value;
            case 2:
                // Kind 2 reads the login data from the SharedPreferences when the logger invokes
                // the supplier, not when the supplier is created.
                return "showAppLockPrompt: loginData = " + SessionPrefs.getLoginData((SharedPreferences) value);
            default:
                // Any kind above 2 treats value as a Preference and logs only its key.
                return "onPreferenceTreeClick: " + ((Preference) value).getKey();
        }
    }
}
