package com.assaabloy.mobilekeys.endpointApi.dto;

/** A command of the provisioning server during endpoint setup (JSON): its type. */
public final class SetupCommand {
    private SetupCommandType commandType;

    public SetupCommandType getCommandType() {
        return commandType;
    }
}
