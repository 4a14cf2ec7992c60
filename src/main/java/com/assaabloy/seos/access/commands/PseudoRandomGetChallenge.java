package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.internal.util.ByteUtils;

import java.util.Arrays;

/**
 * First step of the offline (pseudo-random) authentication: tells the card the authentication counter, from
 * which card and terminal both derive the card challenge, so that no answer is needed to know it.
 */
public final class PseudoRandomGetChallenge implements Command<byte[]> {

    private static final int CHALLENGE_LENGTH = 8;
    private static final byte CHALLENGE_LABEL = 0x03;

    private final SymmetricAuthenticationKeyset keyset;
    private final short counter;
    private final SelectionResult selectionResult;

    public PseudoRandomGetChallenge(SymmetricAuthenticationKeyset keyset, short counter, SelectionResult selectionResult) {
        this.keyset = keyset;
        this.counter = counter;
        this.selectionResult = selectionResult;
    }

    /** The card challenge for a counter: the first 8 bytes of the CMAC of label 0x03 and the counter under the MAC key. */
    static byte[] challenge(SymmetricKeyPair keys, short counter) {
        byte[] input = ByteUtils.join(new byte[]{CHALLENGE_LABEL}, ByteUtils.shortToByteArray(counter));
        return Arrays.copyOf(keys.macKey().cmac(input), CHALLENGE_LENGTH);
    }

    @Override
    public ApduCommand createCommand(SelectionResult selectionResult) {
        byte[] data = SimpleTlv.encode(GetChallenge.TAG_DYNAMIC_AUTHENTICATION,
                SimpleTlv.encode(GetChallenge.TAG_CHALLENGE, ByteUtils.shortToByteArray(counter)));
        return SeosApduFactory.generalAuthenticate(selectionResult.encryptionAlgorithm().algorithmId(), keyset.keyReference(), data);
    }

    /** The derived challenge; the card's answer (which may not be there yet) is not needed. */
    @Override
    public byte[] parseResponse(byte[] responseApdu) {
        return challenge(keyset.authenticationKeys(selectionResult.encryptionAlgorithm()), counter);
    }

    @Override
    public boolean supportsSecureMessaging() {
        return false;
    }
}
