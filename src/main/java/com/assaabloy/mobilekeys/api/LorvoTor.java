package com.assaabloy.mobilekeys.api;

import java.util.List;

/**
 * The SDK's entry points for the app: endpoint setup with an invitation code, updates from the provisioning
 * server, and the mobile keys the endpoint holds. Transactions run in the background and report to their callback
 * on the main thread.
 */
public interface LorvoTor {
    /** Checks the stored endpoint on app start; brings it up to date when it is set up. */
    void applicationStartup(LorvoTorCallback callback);

    /** Registers this device as an endpoint with the invitation code the app got for its user. */
    void endpointSetup(LorvoTorCallback callback, String invitationCode);

    /** Fetches the endpoint's current keys from the provisioning server. */
    void endpointUpdate(LorvoTorCallback callback);

    boolean isEndpointSetupComplete() throws LorvoTorException;

    EndpointInfo getEndpointInfo() throws LorvoTorException;

    /** The mobile keys the endpoint holds, as of the last setup or update. */
    List<MobileKey> listLorvoTor() throws LorvoTorException;
}
