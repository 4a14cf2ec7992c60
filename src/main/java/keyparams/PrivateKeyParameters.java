package keyparams;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/** A private key held as its raw key bytes. */
public final class PrivateKeyParameters extends AsymmetricKeyParameter {
    public final byte[] keyData;

    public PrivateKeyParameters(byte[] keyData) {
        super(true);
        this.keyData = keyData;
    }
}
