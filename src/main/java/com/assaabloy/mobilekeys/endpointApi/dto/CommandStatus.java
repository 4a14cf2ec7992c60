package com.assaabloy.mobilekeys.endpointApi.dto;

/** Whether the endpoint carried out a command of the provisioning server. */
public enum CommandStatus {
    OK,
    FAILED
}
