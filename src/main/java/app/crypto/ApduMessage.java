package app.crypto;

/** A card key: its type tag, its size in bits, and whether all of its components are loaded. */
public interface ApduMessage {
    boolean isInitialized();

    byte getTag();

    short getWeight();
}
