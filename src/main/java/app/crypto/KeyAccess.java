package app.crypto;

/** A symmetric card key whose bytes are read out and loaded whole. */
public interface KeyAccess extends ApduMessage {
    byte copyTo(byte[] data, short offset);

    void load(byte[] data, short length);
}
