package com.telmeno.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.telmeno.naosdk.api.IPrefHelper;

/**
 * Preferences of the positioning services. Plain values live in one private file; the secure ones
 * (the application key) in an encrypted file, or in a second private file where the platform has
 * no key store.
 */
public final class PrefHelper {
    private static final String PREFS_NAME = "naosdk_prefs";
    private static final String SECURE_PREFS_NAME = "naosdk_secure_prefs";

    /** The preferences as the engine receives them. */
    public static final class PREFContext extends IPrefHelper {
        public Context context;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences securePrefs(Context context) {
        Context app = context.getApplicationContext();
        try {
            MasterKey key = new MasterKey.Builder(app).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            return EncryptedSharedPreferences.create(app, SECURE_PREFS_NAME, key,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Exception | LinkageError e) {
            return app.getSharedPreferences(SECURE_PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public static String get(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static boolean get(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    /** A flag kept per application key. */
    public static boolean get(Context context, String key, String appKey, boolean defaultValue) {
        return prefs(context).getBoolean(key + "_" + appKey, defaultValue);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getSecure(Context context, String key, String defaultValue) {
        return securePrefs(context).getString(key, defaultValue);
    }

    public static void putSecure(Context context, String key, String value) {
        securePrefs(context).edit().putString(key, value).apply();
    }
}
