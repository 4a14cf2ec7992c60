package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset;
import com.assaabloy.seos.access.domain.SelectionResult;

/**
 * First step of the mutual authentication: asks the card for its challenge (dynamic authentication data 0x7C
 * with an empty 0x81) under the keyset's key reference, and gives the challenge the card answers with.
 */
public final class GetChallenge implements Command<byte[]> {

    static final int TAG_DYNAMIC_AUTHENTICATION = 0x7C;
    static final int TAG_CHALLENGE = 0x81;

    private final SymmetricAuthenticationKeyset keyset;

    public GetChallenge(SymmetricAuthenticationKeyset keyset) {
        this.keyset = keyset;
    }

    @Override
    public ApduCommand createCommand(SelectionResult selectionResult) {
        byte[] data = SimpleTlv.encode(TAG_DYNAMIC_AUTHENTICATION, SimpleTlv.encode(TAG_CHALLENGE, new byte[0]));
        return SeosApduFactory.generalAuthenticate(selectionResult.encryptionAlgorithm().algorithmId(), keyset.keyReference(), data);
    }

    @Override
    public byte[] parseResponse(byte[] responseApdu) {
        byte[] dynamicData = SimpleTlv.require(SimpleTlv.decode(SimpleTlv.successData(responseApdu)), TAG_DYNAMIC_AUTHENTICATION);
        return SimpleTlv.require(SimpleTlv.decode(dynamicData), TAG_CHALLENGE);
    }

    @Override
    public boolean supportsSecureMessaging() {
        return false;
    }
}
