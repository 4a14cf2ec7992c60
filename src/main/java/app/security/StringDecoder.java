package app.security;

import app.crypto.ApduMessage;

/** A card cipher: initialised with a key and a direction, then run over data in steps and a final step. */
public abstract class StringDecoder {
    public abstract void init(ApduMessage key, byte mode);

    /** Processes data, keeping back what does not fill a block; returns the bytes written. */
    public abstract short process(short inOffset, short inLength, short outOffset, byte[] input, byte[] output);

    /** Processes data and finishes the operation; returns the bytes written. */
    public abstract short processFinal(short inOffset, short inLength, short outOffset, byte[] input, byte[] output);
}
