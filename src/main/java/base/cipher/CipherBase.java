package base.cipher;

import app.crypto.ApduMessage;

/** A card cipher: initialised with a key and direction, then run over data in steps and a final step. */
public abstract class CipherBase {
    public abstract void dispatch(ApduMessage key, byte mode);

    /** Processes the data and finishes the operation; returns the bytes written. */
    public abstract short transformFirst(short inOffset, short inLength, short outOffset, byte[] input, byte[] output);

    /** Processes the data, keeping back what does not fill a block; returns the bytes written. */
    public abstract short transformSecond(short inOffset, short inLength, short outOffset, byte[] input, byte[] output);
}
