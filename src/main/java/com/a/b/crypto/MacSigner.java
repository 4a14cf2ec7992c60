/*
 * Computes and checks CBC-MAC values with a key from AesKey. initialize must run first: it builds
 * a fresh MacState around a CBC engine, using the padding held in digest and an output size of
 * macSizeBits / 8 bytes, and sets initialized. update feeds data into that state; sign and verify
 * add final input, finish the MAC and reset the state so the next message starts clean.
 */
package com.a.b.crypto;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.BlockCipherPadding;

import app.crypto.ApduException;
import app.crypto.ApduMessage;
import app.crypto.MacBase;
import app.reflect.ApduUtil;
import app.reflect.ByteArrays;

public final class MacSigner extends MacBase {

    public macs.MacState state;
    public byte mode;
    public boolean initialized;
    public BlockCipherPadding digest;
    public short macSizeBits;

    @Override
    public void update(short inOff, short inLen, byte[] data) throws ApduException {
        if (!this.initialized) {
            ApduException.throwError((short) 4);
        }
        this.state.update(data, (int) inOff, (int) inLen);
    }

    @Override
    public void initialize(ApduMessage key, byte options) throws ApduException {
        if (key == null) {
            ApduException.throwError((short) 2);
        }
        if (!key.isInitialized()) {
            ApduException.throwError((short) 2);
        }
        if (!(key instanceof AesKey)) {
            ApduException.throwError((short) 1);
        }
        AesKey kv = (AesKey) key;
        BlockCipher cipher = kv.createBlockCipher();
        macs.MacState ms = new macs.MacState();
        short macSize = this.macSizeBits;
        // A size of 64 bits gives 8 bytes; 60 bits is rejected with IllegalArgumentException
        // before the state is replaced.
        if (macSize % 8 != 0) {
            throw new IllegalArgumentException("MAC size must be multiple of 8");
        }
        ms.engine = CBCBlockCipher.newInstance(cipher);
        ms.digest = this.digest;
        ms.macSizeBytes = macSize / 8;
        ms.inputBuffer = new byte[cipher.getBlockSize()];
        ms.outputBuffer = new byte[cipher.getBlockSize()];
        ms.offset = 0;
        this.state = ms;
        CipherParameters keyData = kv.getParameters();
        ms.reset();
        ms.engine.init(true, keyData);
        this.initialized = true;
    }

    @Override
    public short sign(short inOffset, short outOffset, byte[] data, byte[] output) throws ApduException {
        if (!this.initialized) {
            ApduException.throwError((short) 4);
        }
        if (this.mode != 2) {
        }
        // Exactly 16 bytes from inOffset are fed before finishing, and anything sent through
        // update beforehand is included too.
        this.state.update(data, (int) inOffset, (int) 16);
        int outLen = this.state.doFinal(outOffset, output);
        this.state.reset();
        return (short) outLen;
    }

    @Override
    public boolean verify(byte[] input, short inOff, short inLen, byte[] output, short outOff, short outLen) throws ApduException {
        if (!this.initialized) {
            ApduException.throwError((short) 4);
        }
        byte b = this.mode;
        // In modes 1 and 2 the input length must be a multiple of 8, otherwise error 5 is
        // reported.
        if ((b == 2 || b == 1) && inLen % 8 != 0) {
            ApduException.throwError((short) 5);
        }
        this.state.update(input, (int) inOff, (int) inLen);
        byte[] mac = ApduUtil.allocate((byte) 1, (short) (this.macSizeBits / 8));
        this.state.doFinal(0, mac);
        this.state.reset();
        // The fresh MAC is compared with macSizeBits / 8 bytes of output starting at outOff; the
        // result is true only when compareRange returns 0.
        return ByteArrays.compareRange((short) 0, outOff, (short) mac.length, mac, output) == 0;
    }

    public MacSigner() {
        super(0);
    }
}
