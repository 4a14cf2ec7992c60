package app.crypto;

/** An elliptic-curve private card key: the curve plus the secret scalar. */
public interface EcPrivateCardKey extends EcCardKey, PrivateCardKey {
    void setSecret(byte[] secret, short length);
}
