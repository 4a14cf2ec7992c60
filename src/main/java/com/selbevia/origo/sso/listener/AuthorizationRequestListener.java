/*
 * Reports an authorization outcome: success with no data, or failure with a non-null AuthResponse.
 */
package com.selbevia.origo.sso.listener;

import com.selbevia.origo.sso.response.AuthResponse;

import org.jetbrains.annotations.NotNull;

public interface AuthorizationRequestListener {

    void onAuthorizationSuccess();

    void onAuthorizationFailed(@NotNull AuthResponse authResponse);

}
