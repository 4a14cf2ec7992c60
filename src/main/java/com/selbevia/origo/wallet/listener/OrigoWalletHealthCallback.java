/*
 * Reports a failed health check with a non-null error response and a token that may be null.
 */
package com.selbevia.origo.wallet.listener;

import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OrigoWalletHealthCallback {
    void onHealthCheckFailed(@NotNull OrigoEndpointSetupErrorResponse response, @Nullable String token);
}
