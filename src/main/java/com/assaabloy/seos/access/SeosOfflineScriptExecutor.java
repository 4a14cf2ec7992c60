package com.assaabloy.seos.access;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Sends the APDUs of an offline script to the applet one after the other and gathers the responses. */
public final class SeosOfflineScriptExecutor {

    private final ApduConnection connection;

    public SeosOfflineScriptExecutor(ApduConnection connection) {
        this.connection = connection;
    }

    public List<ApduResult> execute(List<ApduCommand> commands) throws IOException {
        List<ApduResult> results = new ArrayList<ApduResult>(commands.size());
        for (ApduCommand command : commands) {
            results.add(connection.transmit(command));
        }
        return results;
    }
}
