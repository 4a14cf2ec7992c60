package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.domain.SelectionResult;

/**
 * Selects the global data file without privacy; the answer carries nothing but its status.
 */
public final class SelectGdf implements Command<Void> {

    @Override
    public ApduCommand createCommand(SelectionResult selectionResult) {
        return SeosApduFactory.selectGdfCommand();
    }

    @Override
    public Void parseResponse(byte[] responseApdu) {
        SimpleTlv.successData(responseApdu);
        return null;
    }

    @Override
    public boolean supportsSecureMessaging() {
        return false;
    }
}
