package com.assaabloy.mobilekeys.api.internal.storage2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The storage cipher refuses tampered data with the storage error code. */
@RunWith(RobolectricTestRunner.class)
public class StorageCipherTest {
    private static byte[] bytes(int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) (i * 7 + 3);
        }
        return data;
    }

    @Test
    public void authenticatedCipherRefusesTamperedData() {
        byte[] key = bytes(16);
        byte[] nonce = DataCipher.randomBytes();
        byte[] plain = bytes(40);
        byte[] sealed = DataCipher.encrypt(plain, key, nonce);
        assertArrayEquals(plain, DataCipher.decrypt(sealed, key, nonce));

        sealed[3] ^= 1;
        try {
            DataCipher.decrypt(sealed, key, nonce);
            fail("tampered data decrypted");
        } catch (ApiException e) {
            assertEquals(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e.getErrorCode());
        }
    }
}
