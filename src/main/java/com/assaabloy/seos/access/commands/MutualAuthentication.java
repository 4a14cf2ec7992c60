package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset;
import com.assaabloy.seos.access.crypto.SessionEstablishmentResult;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.internal.message.SecureSession;
import com.assaabloy.seos.access.internal.util.ByteUtils;
import com.assaabloy.seos.access.util.SeosException;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Second step of the symmetric mutual authentication. The terminal sends its random, the card challenge and its
 * key half, encrypted and MACed under the keyset (0x7C / 0x82); the card answers with its challenge, the terminal
 * random and its key half the same way. The session keys are the CMACs of label 0x01 (encryption) or 0x02 (MAC)
 * and both key halves under the keyset's encryption and MAC keys.
 */
public class MutualAuthentication implements Command<SecureSession> {

    private static final int TAG_RESPONSE = 0x82;
    private static final int RANDOM_LENGTH = 8;
    private static final int KEY_LENGTH = 16;

    private final SymmetricAuthenticationKeyset keyset;
    private final byte[] cardChallenge;
    private final SelectionResult selectionResult;
    byte[] terminalRandom = new byte[RANDOM_LENGTH];
    byte[] terminalKey = new byte[KEY_LENGTH];

    /** With useTestVectors the terminal random and key half are zero, so that runs can be compared. */
    public MutualAuthentication(SymmetricAuthenticationKeyset keyset, byte[] cardChallenge, SelectionResult selectionResult,
            boolean useTestVectors) {
        this.keyset = keyset;
        this.cardChallenge = cardChallenge;
        this.selectionResult = selectionResult;
        if (!useTestVectors) {
            SecureRandom random = new SecureRandom();
            random.nextBytes(terminalRandom);
            random.nextBytes(terminalKey);
        }
    }

    final SymmetricKeyPair keys() {
        return keyset.authenticationKeys(selectionResult.encryptionAlgorithm());
    }

    @Override
    public ApduCommand createCommand(SelectionResult selectionResult) {
        byte[] plain = ByteUtils.join(terminalRandom, cardChallenge, terminalKey);
        byte[] data = SimpleTlv.encode(GetChallenge.TAG_DYNAMIC_AUTHENTICATION, SimpleTlv.encode(TAG_RESPONSE, seal(plain)));
        return SeosApduFactory.generalAuthenticate(selectionResult.encryptionAlgorithm().algorithmId(), keyset.keyReference(), data);
    }

    @Override
    public SecureSession parseResponse(byte[] responseApdu) {
        byte[] plain = open(SimpleTlv.successData(responseApdu));
        if (!MessageDigest.isEqual(Arrays.copyOfRange(plain, 0, RANDOM_LENGTH), cardChallenge)
                || !MessageDigest.isEqual(Arrays.copyOfRange(plain, RANDOM_LENGTH, 2 * RANDOM_LENGTH), terminalRandom)) {
            throw new SeosException("The card answered with other randoms");
        }
        return session(Arrays.copyOfRange(plain, 2 * RANDOM_LENGTH, 2 * RANDOM_LENGTH + KEY_LENGTH));
    }

    @Override
    public boolean supportsSecureMessaging() {
        return false;
    }

    final SecureSession session(byte[] cardKey) {
        SymmetricKeyPair keys = keys();
        byte[] material = ByteUtils.join(terminalKey, cardKey);
        byte[] encryptionKey = keys.encryptionKey().cmac(ByteUtils.join(new byte[]{0x01}, material));
        byte[] macKey = keys.macKey().cmac(ByteUtils.join(new byte[]{0x02}, material));
        return new SecureSession(new SessionEstablishmentResult(encryptionKey, macKey), selectionResult.encryptionAlgorithm());
    }

    private byte[] seal(byte[] plain) {
        SymmetricKeyPair keys = keys();
        byte[] cryptogram = keys.encryptionKey().encrypt(plain);
        return ByteUtils.join(cryptogram, Arrays.copyOf(keys.macKey().cmac(cryptogram), SecureSession.MAC_LENGTH));
    }

    /** The decrypted cryptogram of the dynamic authentication data, once its MAC is checked. */
    final byte[] open(byte[] dynamicAuthenticationData) {
        byte[] dynamicData = SimpleTlv.require(SimpleTlv.decode(dynamicAuthenticationData), GetChallenge.TAG_DYNAMIC_AUTHENTICATION);
        byte[] sealed = SimpleTlv.require(SimpleTlv.decode(dynamicData), TAG_RESPONSE);
        if (sealed.length != 2 * RANDOM_LENGTH + KEY_LENGTH + SecureSession.MAC_LENGTH) {
            throw new SeosException("Authentication cryptogram of a wrong length");
        }
        byte[] cryptogram = Arrays.copyOf(sealed, sealed.length - SecureSession.MAC_LENGTH);
        SymmetricKeyPair keys = keys();
        byte[] mac = Arrays.copyOf(keys.macKey().cmac(cryptogram), SecureSession.MAC_LENGTH);
        if (!MessageDigest.isEqual(mac, Arrays.copyOfRange(sealed, cryptogram.length, sealed.length))) {
            throw new SeosException("Authentication cryptogram MAC does not match");
        }
        return keys.encryptionKey().decrypt(cryptogram);
    }
}
