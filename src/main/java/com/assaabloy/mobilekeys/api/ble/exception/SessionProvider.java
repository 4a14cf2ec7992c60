/*
 * Supplies the current session, and its annotation promises a non-null result.
 */
package com.assaabloy.mobilekeys.api.ble.exception;

import org.jetbrains.annotations.NotNull;

public interface SessionProvider {
    @NotNull
    Session2 getSession();
}
