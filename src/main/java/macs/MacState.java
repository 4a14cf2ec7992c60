package macs;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.paddings.BlockCipherPadding;

/**
 * CBC-MAC state: the chained block cipher, the optional padding of the last block (none: zero fill), the tag size
 * and the partial input block.
 */
public final class MacState {
    public BlockCipher engine;
    public BlockCipherPadding digest;
    public int macSizeBytes;
    public byte[] inputBuffer;
    public byte[] outputBuffer;
    public int offset;

    public void update(byte[] input, int inOffset, int length) {
        int blockSize = engine.getBlockSize();
        while (length > 0) {
            // A full block is chained only when more input follows, so the last block can still be padded.
            if (offset == blockSize) {
                engine.processBlock(inputBuffer, 0, outputBuffer, 0);
                offset = 0;
            }
            int count = Math.min(length, blockSize - offset);
            System.arraycopy(input, inOffset, inputBuffer, offset, count);
            offset += count;
            inOffset += count;
            length -= count;
        }
    }

    /** Finishes the MAC, writes {@code macSizeBytes} bytes of it at {@code outOffset} and resets the state. */
    public int doFinal(int outOffset, byte[] output) {
        int blockSize = engine.getBlockSize();
        if (digest == null) {
            while (offset < blockSize) {
                inputBuffer[offset++] = 0;
            }
        } else {
            if (offset == blockSize) {
                engine.processBlock(inputBuffer, 0, outputBuffer, 0);
                offset = 0;
            }
            digest.addPadding(inputBuffer, offset);
        }
        engine.processBlock(inputBuffer, 0, outputBuffer, 0);
        System.arraycopy(outputBuffer, 0, output, outOffset, macSizeBytes);
        reset();
        return macSizeBytes;
    }

    public void reset() {
        java.util.Arrays.fill(inputBuffer, (byte) 0);
        offset = 0;
        engine.reset();
    }
}
