package app.di3;

/**
 * One public static int per font name. The gotham family comes in regular, bold and semi bold,
 * each with an italic form, plus plain gotham.
 */
public final class FontResources {
    public static int gotham = 2131296256;
    public static int gotham_bold = 2131296257;
    public static int gotham_bold_italic = 2131296258;
    public static int gotham_regular = 2131296259;
    public static int gotham_regular_italic = 2131296260;
    public static int gotham_semi_bold = 2131296261;
    public static int gotham_semi_bold_italic = 2131296262;
}
