package com.assaabloy.mobilekeys.api;

import com.assaabloy.lorvotor.api.EndpointSetupConfiguration;
import com.assaabloy.mobilekeys.api.session.ReaderSession;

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

    /** Registers this device as an endpoint as above, with the app's properties (such as its push id). */
    void endpointSetup(LorvoTorCallback callback, String invitationCode, EndpointSetupConfiguration configuration);

    /** Fetches the endpoint's current keys from the provisioning server. */
    void endpointUpdate(LorvoTorCallback callback);

    boolean isEndpointSetupComplete() throws LorvoTorException;

    EndpointInfo getEndpointInfo() throws LorvoTorException;

    /** The mobile keys the endpoint holds, as of the last setup or update. */
    List<MobileKey> listLorvoTor() throws LorvoTorException;

    /** Opens a session in which a reader's APDU commands reach the Seos applet of the endpoint's secure element. */
    ReaderSession openReaderSession() throws LorvoTorException;

    /** Has the endpoint's keys read back from the provisioning server in the background, as after a reader session. */
    void scheduleReadback();
}
