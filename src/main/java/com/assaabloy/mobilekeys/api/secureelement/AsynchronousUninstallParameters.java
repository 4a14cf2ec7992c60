package com.assaabloy.mobilekeys.api.secureelement;

/**
 * What an uninstall that completes later needs to report back: the server's command id and the acknowledgement
 * to send once the applet is gone.
 */
public final class AsynchronousUninstallParameters {
    private final String commandId;
    private final String responseJson;

    public AsynchronousUninstallParameters(String commandId, String responseJson) {
        this.commandId = commandId;
        this.responseJson = responseJson;
    }

    public String getCommandId() {
        return commandId;
    }

    public String getResponseJson() {
        return responseJson;
    }
}
