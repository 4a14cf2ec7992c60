package app.crypto;

/** The public point of an elliptic-curve card key, written and read in its encoded form. */
public interface KeyExchange extends EcCardKey {
    /** Copies the encoded point to {@code data} at {@code offset}; returns its length. */
    short receive(byte[] data, short offset);

    /** Loads the encoded point from the first {@code length} bytes of {@code data}. */
    void send(byte[] data, short length);
}
