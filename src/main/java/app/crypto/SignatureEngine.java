package app.crypto;

/** A card signature engine: initialised with a key for signing or verifying, then fed data. */
public abstract class SignatureEngine {
    public final int kind;

    protected SignatureEngine(int kind) {
        this.kind = kind;
    }

    public abstract void init(ApduMessage key, byte mode);

    public abstract short sign(short inOffset, short outOffset, byte[] input, byte[] signature);

    public abstract boolean verify(byte[] input, short inOffset, short inLength, byte[] signature, short sigOffset,
            short sigLength);

    public abstract void update(short inOffset, short inLength, byte[] input);
}
