/*
 * Reports a pass creation outcome: success gives the non-null pass ID, failure a non-null
 * CreatePassResponse.
 */
package com.selbevia.origo.sso.listener;

import com.selbevia.origo.sso.response.CreatePassResponse;

import org.jetbrains.annotations.NotNull;

public interface CreatePassRequestListener {
    void onCreatePassSuccess(@NotNull String passId);

    void onCreatePassFailed(@NotNull CreatePassResponse errorResponse);
}
