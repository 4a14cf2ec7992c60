package app.functions;

/**
 * This class contains android style resource IDs.
 */
public final class StyleRes {
    /**
     * Style ID must match the generated value used for the dialog theme.
     */
    public static int AppTheme_Dialog_NoTitle = 2132017166;
}
