package com.a.b.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.crypto.ApduException;
import org.bouncycastle.crypto.params.DSAKeyParameters;
import org.bouncycastle.crypto.params.DSAParameters;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

/** AES-128 through the card key, cipher and MAC classes, against NIST SP 800-38A (F.1.1 ECB, F.2.1/F.2.2 CBC). */
public class AesCipherTest {
    private static final byte[] KEY = Hex.decode("2b7e151628aed2a6abf7158809cf4f3c");
    private static final byte[] IV = Hex.decode("000102030405060708090a0b0c0d0e0f");
    private static final byte[] PLAIN = Hex.decode("6bc1bee22e409f96e93d7e117393172aae2d8a571e03ac9c9eb76fac45af8e51");
    private static final byte[] CBC = Hex.decode("7649abac8119b246cee98e9b12e9197d5086cb9b507219ee95db113a917678b2");

    private static AesKey key() {
        AesKey key = new AesKey((byte) 13, (short) 128);
        key.load(KEY, (short) 0);
        return key;
    }

    @Test
    public void cbcEncryptsAndDecryptsTheNistVectors() {
        AeadCipher cipher = new AeadCipher();
        byte[] out = new byte[32];
        cipher.initWithNonce(key(), (byte) 2, IV, (short) 0);
        assertEquals(32, cipher.transformFirst((short) 0, (short) 32, (short) 0, PLAIN, out));
        assertArrayEquals(CBC, out);

        byte[] back = new byte[32];
        cipher.initWithNonce(key(), (byte) 1, IV, (short) 0);
        assertEquals(32, cipher.transformFirst((short) 0, (short) 32, (short) 0, CBC, back));
        assertArrayEquals(PLAIN, back);
    }

    @Test
    public void cbcMacOfOneBlockIsItsEcbEncryptionAndVerifies() {
        MacSigner mac = new MacSigner();
        mac.macSizeBits = 128;
        mac.initialize(key(), (byte) 2);
        byte[] tag = new byte[16];
        assertEquals(16, mac.sign((short) 0, (short) 0, PLAIN, tag));
        assertArrayEquals(Hex.decode("3ad77bb40d7a3660a89ecaf32466ef97"), tag);
        assertTrue(mac.verify(PLAIN, (short) 0, (short) 16, tag, (short) 0, (short) 16));
        tag[15] ^= 1;
        assertFalse(mac.verify(PLAIN, (short) 0, (short) 16, tag, (short) 0, (short) 16));
    }

    @Test
    public void unloadedKeyOrUninitialisedCipherIsRejectedWithItsReason() {
        try {
            new AeadCipher().dispatch(new AesKey((byte) 13, (short) 128), (byte) 2);
            fail();
        } catch (ApduException e) {
            assertEquals(2, e.reason);
        }
        try {
            new AeadCipher().transformSecond((short) 0, (short) 16, (short) 0, PLAIN, new byte[16]);
            fail();
        } catch (ApduException e) {
            assertEquals(4, e.reason);
        }
    }

    /** Built-in domain parameters load into the key buffers and read back, also when the key is loaded again at another size. */
    @Test
    public void domainParametersLoadAndReloadAtAnotherSize() {
        EcKeyBase key = new EcKeyBase((byte) 0, (short) 1024);
        for (short size : new short[] {1024, 512}) {
            DSAParameters expected = EcKeyBase.generateParams(size, null).getParameters();
            key.setParameters(new DSAKeyParameters(false, expected));
            assertEquals(expected, ((DSAKeyParameters) key.getParameters()).getParameters());
        }
    }
}
