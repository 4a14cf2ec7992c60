package com.assaabloy.seos.access.crypto;

import com.assaabloy.seos.access.internal.util.ArrayUtils;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.modes.CBCModeCipher;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * A symmetric key computed with BouncyCastle.
 */
public final class SymmetricKeyBc implements SymmetricKey {

    private final byte[] key;

    public SymmetricKeyBc(EncryptionAlgorithm algorithm, byte[] key) {
        if (key == null || key.length != algorithm.keySize()) {
            throw new IllegalArgumentException(algorithm + " needs a key of " + algorithm.keySize() + " bytes");
        }
        this.key = ArrayUtils.copy(key);
    }

    @Override
    public byte[] cmac(byte[] data) {
        CMac mac = new CMac(AESEngine.newInstance());
        mac.init(new KeyParameter(key));
        mac.update(data, 0, data.length);
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return out;
    }

    @Override
    public byte[] encrypt(byte[] data) {
        return cbc(true, data);
    }

    @Override
    public byte[] decrypt(byte[] data) {
        return cbc(false, data);
    }

    private byte[] cbc(boolean forEncryption, byte[] data) {
        CBCModeCipher cipher = CBCBlockCipher.newInstance(AESEngine.newInstance());
        int blockSize = cipher.getBlockSize();
        if (data.length % blockSize != 0) {
            throw new IllegalArgumentException("CBC data must be a whole number of blocks");
        }
        cipher.init(forEncryption, new ParametersWithIV(new KeyParameter(key), new byte[blockSize]));
        byte[] out = new byte[data.length];
        for (int offset = 0; offset < data.length; offset += blockSize) {
            cipher.processBlock(data, offset, out, offset);
        }
        return out;
    }
}
