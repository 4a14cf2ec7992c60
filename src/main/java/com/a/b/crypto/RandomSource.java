/*
 * Fills a byte range with SecureRandom output.
 */
package com.a.b.crypto;

import app.crypto.ApduException;
import app.crypto.RandomBase;

import java.security.SecureRandom;

public final class RandomSource extends RandomBase {

    public final SecureRandom random = new SecureRandom();

    public RandomSource() {
        super(0);
    }

    public void fillRandom(short offset, short length, byte[] data) throws ApduException {
        int index = offset;
        // Random bytes are drawn into a temporary array of length bytes and copied into data from
        // offset.
        byte[] tmp = new byte[length];
        random.nextBytes(tmp);
        int i = 0;
        while (i < length) {
            data[index] = tmp[i];
            i++;
            index++;
        }
    }
}
