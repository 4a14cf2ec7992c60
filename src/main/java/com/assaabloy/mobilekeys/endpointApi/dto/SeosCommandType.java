package com.assaabloy.mobilekeys.endpointApi.dto;

/** What a command of the provisioning server does to the endpoint's Seos applet. */
public enum SeosCommandType {
    POLL,
    ISSUE,
    UPDATE,
    REVOKE,
    UNINSTALL
}
