/*
 * Pairs a list-to-string helper with the sRGB curve used as a TransferFunction.
 */
package cache;

import java.util.List;

import colorspace.TransferFunction;

/**
 * sRGB transfer function from encoded to linear values, mirrored for negative inputs.
 */
public final class SrgbColorspace implements TransferFunction {
    public static String appendList(String prefix, List list) {
        return new StringBuilder(prefix).append(list).toString();
    }


    @Override
    public double apply(double srgbComponent) {
        // The constants are 1/1.055, 0.055/1.055 and 1/12.92. For example, 0.5 gives about 0.214,
        // 0.02 gives about 0.00155, and -0.5 gives -0.214.
        return Math.copySign(
                (Math.abs(srgbComponent) >= 0.04045)
                        ? Math.pow(0.9478672985781991 * Math.abs(srgbComponent) + 0.05213270142180095, 2.4d)
                        : (Math.abs(srgbComponent) * 0.07739938080495357),
                srgbComponent);
    }
}
