package hashing;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.ExtendedDigest;
import org.bouncycastle.crypto.params.KeyParameter;

import java.util.Arrays;

/**
 * HMAC (RFC 2104) over a digest. After {@link #init(KeyParameter)} the inner pad is already in {@link #digest},
 * so callers feed the message straight into {@code digest}; {@link #doFinal(int, byte[])} writes the MAC and
 * leaves the engine ready for the next message under the same key.
 */
public final class MacEngine {

    private static final byte IPAD = (byte) 0x36;
    private static final byte OPAD = (byte) 0x5C;

    public final Digest digest;
    public final int macSize;
    private final int blockSize;
    private byte[] innerPad;
    private byte[] outerPad;

    public MacEngine(ExtendedDigest digest) {
        this.digest = digest;
        this.macSize = digest.getDigestSize();
        this.blockSize = digest.getByteLength();
    }

    public void init(KeyParameter keyParameter) {
        byte[] key = keyParameter.getKey();
        if (key.length > blockSize) {
            digest.update(key, 0, key.length);
            key = new byte[macSize];
            digest.doFinal(key, 0);
        }
        innerPad = Arrays.copyOf(key, blockSize);
        outerPad = Arrays.copyOf(key, blockSize);
        for (int i = 0; i < blockSize; i++) {
            innerPad[i] ^= IPAD;
            outerPad[i] ^= OPAD;
        }
        digest.reset();
        digest.update(innerPad, 0, blockSize);
    }

    public int doFinal(int outOffset, byte[] out) {
        byte[] inner = new byte[macSize];
        digest.doFinal(inner, 0);
        digest.update(outerPad, 0, blockSize);
        digest.update(inner, 0, macSize);
        int length = digest.doFinal(out, outOffset);
        digest.update(innerPad, 0, blockSize);
        return length;
    }
}
