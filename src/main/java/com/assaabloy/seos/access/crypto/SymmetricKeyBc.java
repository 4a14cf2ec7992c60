package com.assaabloy.seos.access.crypto;

import com.assaabloy.seos.access.internal.util.ArrayUtils;

import org.bouncycastle.crypto.engines.AESEngine;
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
}
