package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.internal.message.SecureSession;
import com.assaabloy.seos.access.internal.util.ByteUtils;

import java.util.Arrays;

/**
 * Second step of the offline authentication: the card challenge and the card key half both follow from the
 * authentication counter (the card key half is the CMAC of label 0x04, the counter and the terminal random under
 * the keyset's encryption key), so the session is known before the card answers and a script can be secured
 * ahead of time.
 *
 * @param <T> what the script that holds the command expects of it
 */
public class PseudoRandomAuthentication<T> extends MutualAuthentication {

    private static final byte CARD_KEY_LABEL = 0x04;

    private final short counter;

    public PseudoRandomAuthentication(SymmetricAuthenticationKeyset keyset, int counter, SelectionResult selectionResult,
            boolean useTestVectors) {
        super(keyset, PseudoRandomGetChallenge.challenge(keyset.authenticationKeys(selectionResult.encryptionAlgorithm()),
                (short) counter), selectionResult, useTestVectors);
        this.counter = (short) counter;
    }

    /** Takes the terminal random and key half from the command as it was sent (to rebuild its session). */
    public void initIfdRandomsFromApduCommand(ApduCommand command) {
        byte[] plain = open(command.getData());
        terminalRandom = Arrays.copyOfRange(plain, 0, terminalRandom.length);
        terminalKey = Arrays.copyOfRange(plain, plain.length - terminalKey.length, plain.length);
    }

    /** The session of the counter and the terminal values; the card's answer is not needed. */
    @Override
    public SecureSession parseResponse(byte[] responseApdu) {
        byte[] input = ByteUtils.join(new byte[]{CARD_KEY_LABEL}, ByteUtils.shortToByteArray(counter), terminalRandom);
        return session(keys().encryptionKey().cmac(input));
    }
}
