/*
 * Holds a symmetric key's bytes in a KeyBuffer and turns them into Bouncy Castle objects. The
 * constructor records the key type in tag and the bit length in weight, and the type also picks
 * the buffer mode. Bytes enter through load or setParameters; once the buffer is ready,
 * createBlockCipher picks an engine from tag and weight and getParameters wraps the bytes as a
 * KeyParameter.
 */
package com.a.b.crypto;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.params.KeyParameter;

import app.crypto.ApduException;
import app.crypto.KeyAccess;
import app.reflect.ApduUtil;

import java.security.SecureRandom;

public final class AesKey extends StringDecoder implements KeyAccess {

    public final KeyBuffer engine;

    public AesKey(byte curve, short keyIndex) {
        super();
        this.weight = keyIndex;
        this.tag = curve;
        // The key type selects the buffer mode; unknown types leave no buffer.
        if (curve != 1) {
            // Types 3 and 15 get buffer mode 0, 2 and 14 mode 2, and 1 and 13 mode 1: type 1 skips
            // the outer test and type 13 falls out of it, so both reach the last line.
            if (curve == 3 || curve == 15) {
                this.engine = new KeyBuffer((byte) 0);
                return;
            }
            if (curve == 2 || curve == 14) {
                this.engine = new KeyBuffer((byte) 2);
                return;
            }
            if (curve != 13) {
                this.engine = null;
                return;
            }
        }
        this.engine = new KeyBuffer((byte) 1);
    }

    @Override
    public byte copyTo(final byte[] data, final short offset) {
        return (byte) engine.copyTo(data, offset);
    }

    @Override
    public void load(final byte[] data, final short length) throws ApduException, NullPointerException, ArrayIndexOutOfBoundsException {
        // Turns bits into bytes, e.g. a weight of 128 gives 16.
        final short bitLength = (short) (weight / 8);
        engine.load(length, bitLength, data);
    }

    @Override
    public boolean isInitialized() {
        return engine.ready;
    }

    @Override
    public void setParameters(CipherParameters d) {
        byte[] tmp = ((KeyParameter) d).getKey();
        engine.load((short) 0, (short) tmp.length, tmp);
    }

    @Override
    public KeyGenerationParameters getGenerationParameters(SecureRandom random) {
        return null;
    }

    public BlockCipher createBlockCipher() throws ApduException {
        if (!this.engine.ready) {
            ApduException.throwError((short) 2);
        }
        byte b = this.tag;
        BlockCipher cipher = null;
        // Types 1 to 3 pick single DES for 64 bits and triple DES for 128 or 192; any other
        // length, or a type outside 1–3 and 13–15, returns null.
        if (b == 1 || b == 2 || b == 3) {
            if (this.weight == 64) {
                cipher = new DESEngine();
            }
            if (this.weight == 128 || this.weight == 192) {
                cipher = new DESedeEngine();
            }
        } else {
            switch (b) {
                case 14:
                case 13:
                case 15:
                    cipher = AESEngine.newInstance();
                    break;
            }
        }

        return cipher;
    }

    @Override
    public CipherParameters getParameters() throws ApduException {
        KeyBuffer data = this.engine;
        if (!data.ready) {
            ApduException.throwError((short) 2);
        }
        if (!data.ready) {
            ApduException.throwError((short) 2);
        }
        // The KeyParameter is built over a buffer sized to the stored data array and filled by
        // copyTo.
        byte[] output = ApduUtil.allocate((byte) 1, (short) data.data.length);
        data.copyTo(output, (short) 0);
        return new KeyParameter(output, 0, output.length);
    }
}
