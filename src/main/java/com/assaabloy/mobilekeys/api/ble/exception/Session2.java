/*
 * Declares a session that reports connection and authentication state, maps non-null byte arrays
 * to non-null byte arrays and may hold pending data.
 */
package com.assaabloy.mobilekeys.api.ble.exception;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Session2 {
    boolean isConnected();

    void close();

    boolean isAuthenticated();

    @NotNull
    byte[] transform(@NotNull byte[] data);

    @Nullable
    byte[] getPendingData();
}
