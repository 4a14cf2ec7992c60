/*
 * Signals wallet setup success or failure; neither callback carries any data.
 */
package com.selbevia.origo.wallet.listener;

public interface OrigoWalletSetupCallback {
    void onWalletSetupSuccess();

    void onWalletSetupFailed();
}
