package app.crypto;

/** A card key agreement engine. */
public abstract class KeyAgreementBase {
    public final int kind;

    protected KeyAgreementBase(int kind) {
        this.kind = kind;
    }
}
