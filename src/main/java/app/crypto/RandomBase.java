package app.crypto;

/** A card random-data source. */
public abstract class RandomBase {
    public final int kind;

    protected RandomBase(int kind) {
        this.kind = kind;
    }
}
