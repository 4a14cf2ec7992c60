package app.crypto;

/** A card MAC engine: initialised with a key, then fed data to produce or check a tag. */
public abstract class MacBase {
    public final int kind;

    protected MacBase(int kind) {
        this.kind = kind;
    }

    public abstract void initialize(ApduMessage key, byte mode);

    public abstract void update(short inOffset, short inLength, byte[] data);

    public abstract short sign(short inOffset, short outOffset, byte[] data, byte[] output);

    public abstract boolean verify(byte[] input, short inOffset, short inLength, byte[] mac, short macOffset,
            short macLength);
}
