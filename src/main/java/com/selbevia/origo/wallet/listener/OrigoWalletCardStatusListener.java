/*
 * Notified when a card status changes; the call carries no details.
 */
package com.selbevia.origo.wallet.listener;

public interface OrigoWalletCardStatusListener {
    void onCardStatusChanged();
}
