package app.crypto;

/** A card message digest, fed data block by block. */
public abstract class BaseCipherHandler {
    public abstract void applyBlock(byte[] data, short length);
}
