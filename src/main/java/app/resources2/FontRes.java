/*
 * Holds four font resource ids as static int fields, named by weight.
 */
package app.resources2;

public final class FontRes {
    public static int inter = 2131296263;
    public static int inter_bold = 2131296264;
    public static int inter_regular = 2131296265;
    public static int inter_semi_bold = 2131296266;
}
