package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.util.SeosConstants;

/**
 * Selects the Seos applet by its AID; the answer carries nothing but its status.
 */
public final class SelectSeosAID implements Command<Void> {

    @Override
    public ApduCommand createCommand(SelectionResult selectionResult) {
        return SeosApduFactory.selectAidCommand(SeosConstants.getSeosAppletAid());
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
