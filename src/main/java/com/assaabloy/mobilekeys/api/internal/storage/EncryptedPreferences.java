package com.assaabloy.mobilekeys.api.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

/** Opens the SDK's encrypted preferences (values and keys encrypted under a key-store master key). */
final class EncryptedPreferences {
    private EncryptedPreferences() {
    }

    /** Outlined call: args are the context, the preferences' file name and the master key's alias. */
    static Object create(Object[] args, int salt, int negatedSalt, int seed) throws GeneralSecurityException, IOException {
        Context context = (Context) args[0];
        String fileName = (String) args[1];
        String keyAlias = (String) args[2];
        MasterKey masterKey = new MasterKey.Builder(context, keyAlias)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build();
        SharedPreferences preferences = EncryptedSharedPreferences.create(context, fileName, masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        return preferences;
    }
}
