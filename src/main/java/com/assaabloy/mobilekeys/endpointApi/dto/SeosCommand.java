package com.assaabloy.mobilekeys.endpointApi.dto;

import java.util.Collections;
import java.util.List;

/**
 * A command of the provisioning server (JSON): its type and id, the APDUs to run on the Seos applet in hex, and
 * for a POLL the time to wait before asking again.
 */
public final class SeosCommand {
    private SeosCommandType seosCommandType;
    private String commandId;
    private long pollIntervalMillis;
    private List<String> snmpApdus;

    public SeosCommandType getSeosCommandType() {
        return seosCommandType;
    }

    public String getCommandId() {
        return commandId;
    }

    public long getPollIntervalMillis() {
        return pollIntervalMillis;
    }

    public List<String> getSnmpApdus() {
        return snmpApdus != null ? snmpApdus : Collections.<String>emptyList();
    }
}
