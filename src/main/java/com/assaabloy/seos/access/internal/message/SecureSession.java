package com.assaabloy.seos.access.internal.message;

import com.assaabloy.seos.access.commands.KekProtected;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.SessionEstablishmentResult;
import com.assaabloy.seos.access.crypto.SymmetricKey;
import com.assaabloy.seos.access.crypto.SymmetricKeyBc;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.util.SeosException;

import java.util.Arrays;

/**
 * The secure-messaging channel of an authenticated Seos session: it encrypts and MACs with the session keys
 * (ISO 9797-1 method 2 padding, MACs truncated to 8 bytes) and hands its key-encryption keys to the commands
 * that carry key material.
 */
public final class SecureSession {

    public static final int MAC_LENGTH = 8;

    private static final int BLOCK_SIZE = 16;

    private final SessionEstablishmentResult establishmentResult;
    private SymmetricKey encryptionKey;
    private SymmetricKey macKey;
    private SymmetricKeyPair kekKeyPair;

    public SecureSession(SessionEstablishmentResult establishmentResult, EncryptionAlgorithm algorithm) {
        this.establishmentResult = establishmentResult;
        this.encryptionKey = new SymmetricKeyBc(algorithm, establishmentResult.encryptionKey());
        this.macKey = new SymmetricKeyBc(algorithm, establishmentResult.macKey());
    }

    public SessionEstablishmentResult establishmentResult() {
        return establishmentResult;
    }

    public void initKek(SymmetricKeyPair kekKeyPair) {
        this.kekKeyPair = kekKeyPair;
    }

    public void protect(KekProtected command) {
        if (kekKeyPair != null) {
            command.protectWith(kekKeyPair);
        }
    }

    public byte[] encrypt(byte[] plain) {
        return keys().encrypt(pad(plain));
    }

    public byte[] decrypt(byte[] cryptogram) {
        return unpad(keys().decrypt(cryptogram));
    }

    public byte[] mac(byte[] data) {
        checkOpen();
        return Arrays.copyOf(macKey.cmac(data), MAC_LENGTH);
    }

    /** Forgets the session keys; the session can't be used afterwards. */
    public void release() {
        encryptionKey = null;
        macKey = null;
        kekKeyPair = null;
    }

    private SymmetricKey keys() {
        checkOpen();
        return encryptionKey;
    }

    private void checkOpen() {
        if (encryptionKey == null) {
            throw new IllegalStateException("The secure session has been released");
        }
    }

    public static byte[] pad(byte[] data) {
        byte[] padded = Arrays.copyOf(data, (data.length / BLOCK_SIZE + 1) * BLOCK_SIZE);
        padded[data.length] = (byte) 0x80;
        return padded;
    }

    public static byte[] unpad(byte[] data) {
        int end = data.length - 1;
        while (end >= 0 && data[end] == 0) {
            end--;
        }
        if (end < 0 || data[end] != (byte) 0x80) {
            throw new SeosException("Bad padding in a secure messaging cryptogram");
        }
        return Arrays.copyOf(data, end);
    }
}
