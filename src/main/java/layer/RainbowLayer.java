package layer;

import java.util.Arrays;

/**
 * One layer of a Rainbow private key: the vinegar variable counts {@code vi} and {@code viNext} and the coefficients
 * of its quadratic polynomials (alpha: vinegar x oil, beta: vinegar x vinegar, gamma: linear, eta: constant).
 */
public final class RainbowLayer {
    public final int vi;
    public final int viNext;
    public final short[][][] coeffAlpha;
    public final short[][][] coeffBeta;
    public final short[][] coeffGamma;
    public final short[] coeffEta;

    public RainbowLayer(int vi, int viNext, short[][][] coeffAlpha, short[][][] coeffBeta, short[][] coeffGamma,
            short[] coeffEta) {
        this.vi = vi;
        this.viNext = viNext;
        this.coeffAlpha = coeffAlpha;
        this.coeffBeta = coeffBeta;
        this.coeffGamma = coeffGamma;
        this.coeffEta = coeffEta;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RainbowLayer)) {
            return false;
        }
        RainbowLayer that = (RainbowLayer) other;
        return vi == that.vi && viNext == that.viNext && Arrays.deepEquals(coeffAlpha, that.coeffAlpha)
                && Arrays.deepEquals(coeffBeta, that.coeffBeta) && Arrays.deepEquals(coeffGamma, that.coeffGamma)
                && Arrays.equals(coeffEta, that.coeffEta);
    }

    @Override
    public int hashCode() {
        int hash = vi;
        hash = hash * 37 + viNext;
        hash = hash * 37 + Arrays.deepHashCode(coeffAlpha);
        hash = hash * 37 + Arrays.deepHashCode(coeffBeta);
        hash = hash * 37 + Arrays.deepHashCode(coeffGamma);
        return hash * 37 + Arrays.hashCode(coeffEta);
    }
}
