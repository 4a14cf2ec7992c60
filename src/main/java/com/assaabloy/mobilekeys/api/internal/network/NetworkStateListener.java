package com.assaabloy.mobilekeys.api.internal.network;

public interface NetworkStateListener {

  public boolean isNetworkAvailable();

  /**
   * Registers the listener; the callback "listener" is called when the network becomes
   * available.
   */

  public void startListening(SyncSession listener);

  /**
   * Unregisters the listener.
   */
  public void stopListening();
}
