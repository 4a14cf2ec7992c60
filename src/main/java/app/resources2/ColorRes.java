/*
 * Holds one color resource id in a mutable static field.
 */
package app.resources2;

public final class ColorRes {
    public static int blcompose_dark_red = 2131099685;
}
