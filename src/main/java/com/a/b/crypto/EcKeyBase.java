/*
 * Stores the finite-field DSA domain values p, q and g in three byte buffers and converts them to
 * and from library DSA parameter objects. isInitialized checks that all three buffers are loaded.
 * getParameters and getGenerationParameters rebuild DSAParameters from them.
 * getGenerationParameters falls back to generateParams, with built-in values chosen by weight,
 * when the buffers are not all loaded. Subclasses add a secret or public value on top of this
 * domain.
 */
package com.a.b.crypto;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.DSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.DSAKeyParameters;
import org.bouncycastle.crypto.params.DSAParameters;
import org.bouncycastle.crypto.params.DSAValidationParameters;
import org.bouncycastle.util.BigIntegers;

import app.crypto.ApduException;

import java.math.BigInteger;
import java.security.SecureRandom;

public class EcKeyBase extends StringDecoder {
    /**
     * keyP holds p, keyQ holds q and keyR holds the generator g, in the order DSAParameters takes
     * them.
     */
    public final KeyBuffer
            keyP = new KeyBuffer(),
            keyQ = new KeyBuffer(),
            keyR = new KeyBuffer();

    public EcKeyBase(byte algorithm, short size) {
        this.weight = size;
        this.tag = algorithm;
    }

    @Override
    public final KeyGenerationParameters getGenerationParameters(SecureRandom sr) {
        if (isInitialized()) {
            if (!keyP.ready) {
                ApduException.fail((short) 2);
            }
            BigInteger p = BigIntegers.fromUnsignedByteArray(keyP.data);
            if (!keyQ.ready) {
                ApduException.fail((short) 2);
            }
            BigInteger q = BigIntegers.fromUnsignedByteArray(keyQ.data);
            if (!keyR.ready) {
                ApduException.fail((short) 2);
            }
            BigInteger r = BigIntegers.fromUnsignedByteArray(keyR.data);
            DSAParameters params = new DSAParameters(p, q, r);
            return new DSAKeyGenerationParameters(sr, params);
        }
        return generateParams(weight, sr);
    }

    /**
     * Each component is converted to an unsigned byte array before loading, so the first load fixes every buffer
     * at that length.
     */
    @Override
    public void setParameters(CipherParameters pubKeyParams2) {
        DSAKeyParameters params = (DSAKeyParameters) pubKeyParams2;
        byte[] temp = BigIntegers.asUnsignedByteArray(params.getParameters().getP());
        keyP.load((short) 0, (short) temp.length, temp);
        // Only q is left-padded to 32 bytes, so a 20-byte q is stored as 32 bytes with 12 leading
        // zeros. p and g keep their minimal unsigned length.
        temp = BigIntegers.asUnsignedByteArray(32, params.getParameters().getQ());
        keyQ.load((short) 0, (short) temp.length, temp);
        temp = BigIntegers.asUnsignedByteArray(params.getParameters().getG());
        keyR.load((short) 0, (short) temp.length, temp);
    }

    @Override
    public boolean isInitialized() {
        return keyP.ready && keyQ.ready && keyR.ready;
    }

    @Override
    public CipherParameters getParameters() {
        if (!isInitialized()) {
            ApduException.fail((short) 2);
        }

        if (!keyP.ready) {
            ApduException.fail((short) 2);
        }
        BigInteger p = BigIntegers.fromUnsignedByteArray(keyP.data);
        if (!keyQ.ready) {
            ApduException.fail((short) 2);
        }
        BigInteger q = BigIntegers.fromUnsignedByteArray(keyQ.data);
        if (!keyR.ready) {
            ApduException.fail((short) 2);
        }
        BigInteger r = BigIntegers.fromUnsignedByteArray(keyR.data);
        DSAParameters params = new DSAParameters(p, q, r);
        return new DSAKeyParameters(false, params);
    }

    /**
     * Returns fixed domain values for sizes 512, 768 and 1024 and calls ApduException.fail with
     * code 1 for any other size. In the DSAParameters constructor, a is q and b is g. r and h are
     * wrapped as DSAValidationParameters, with r's bytes as the seed and h as the counter.
     */
    public static DSAKeyGenerationParameters generateParams(short size, SecureRandom sr) {
        BigInteger p, a, b, r ;
        int h = 0;

        switch (size) {
            case 512:
                p = new BigInteger("fca682ce8e12caba26efccf7110e526db078b05edecbcd1eb4a208f3ae1617ae01f35b91a47e6df63413c5e12ed0899bcd132acd50d99151bdc43ee737592e17", 16);
                a = new BigInteger("962eddcc369cba8ebb260ee6b6a126d9346e38c5", 16);
                b = new BigInteger("678471b27a9cf44ee91a49c5147db1a9aaf244f05a434d6486931d2d14271b9e35030b71fd73da179069b32e2935630e1c2062354d0da20a6c416e50be794ca4", 16);
                h = 0x7b;
                r = new BigInteger("b869c82b35d70e1b1ff91b28e37a62ecdc34409b", 16);
                break;
            case 768:
                p = new BigInteger("e9e642599d355f37c97ffd3567120b8e25c9cd43e927b3a9670fbec5d890141922d2c3b3ad2480093799869d1e846aab49fab0ad26d2ce6a22219d470bce7d777d4a21fbe9c270b57f607002f3cef8393694cf45ee3688c11a8c56ab127a3daf", 16);
                a = new BigInteger("9cdbd84c9f1ac2f38d0f80f42ab952e7338bf511", 16);
                b = new BigInteger("30470ad5a005fb14ce2d9dcd87e38bc7d1b1c5facbaecbe95f190aa7a31d23c4dbbcbe06174544401a5b2c020965d8c2bd2171d3668445771f74ba084d2029d83c1c158547f3a9f1a2715be23d51ae4d3e5a1f6a7064f316933a346d3f529252", 16);
                h = 0x107;
                r = new BigInteger("77d0f8c4dad15eb8c4f2f8d6726cefd96d5bb399", 16);
                break;
            case 1024:
                p = new BigInteger("fd7f53811d75122952df4a9c2eece4e7f611b7523cef4400c31e3f80b6512669455d402251fb593d8d58fabfc5f5ba30f6cb9b556cd7813b801d346ff26660b76b9950a5a49f9fe8047b1022c24fbba9d7feb7c61bf83b57e7c6a8a6150f04fb83f6d3c51ec3023554135a169132f675f3ae2b61d72aeff22203199dd14801c7", 16);
                a = new BigInteger("9760508f15230bccb292b982a2eb840bf0581cf5", 16);
                b = new BigInteger("f7e1a085d69b3ddecbbcab5c36b857b97994afbbfa3aea82f9574c0b3d0782675159578ebad4594fe67107108180b449167123e84c281613b7cf09328cc8a6e13c167a8b547c8d28e0a3ae1e2bb3a675916ea37f0bfa213562f1fb627a01243bcca4f1bea8519089a883dfe15ae59f06928b665e807b552564014c3bfecf492a", 16);
                h = 0x5c;
                r = new BigInteger("8d5155894229d5e689ee01e6018a237e2cae64cd", 16);
                break;
            default:
                ApduException.fail((short) 1);
                p = null;
                a = null;
                b = null;
                r = null;
        }
        // toByteArray gives signed two's complement, so an r whose top bit is set gains a leading
        // zero byte. In the 512 case r starts 0xb8 and becomes 21 bytes. In the 768 case r starts
        // 0x77 and stays 20 bytes.
        final DSAParameters params  = new DSAParameters(p, a, b, new DSAValidationParameters(r.toByteArray(), h));
        return new DSAKeyGenerationParameters(sr, params);
    }
}
