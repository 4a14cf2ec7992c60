package com.telmeno.helpers;

import android.content.Context;

import com.telmeno.naosdk.api.IConnectivityHelper;

/** Hands the application context to the engine. */
public final class ContextBridge {
    /** The context as the engine's connectivity helper. */
    public static final class ContextHolder extends IConnectivityHelper {
        public final Context context;

        public ContextHolder(Context context) {
            this.context = context;
        }
    }
}
