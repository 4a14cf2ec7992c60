package keygen;

import hashing.MacEngine;

import org.bouncycastle.crypto.digests.SHA1Digest;

/**
 * Inputs and working state of a PBKDF2 (PKCS #5 v2) derivation with HMAC-SHA1: the caller sets password, salt
 * and iteration count, feeds blocks through {@link #mac} and collects each block in {@link #state}.
 */
public final class ApiResult {

    public byte[] password;
    public byte[] salt;
    public int iterations;
    public final MacEngine mac = new MacEngine(new SHA1Digest());
    public final byte[] state = new byte[mac.macSize];
}
