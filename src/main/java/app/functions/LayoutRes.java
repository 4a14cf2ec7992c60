package app.functions;

/**
 * This class contains android layout resource IDs.
 */
public final class LayoutRes {
    /**
     * Layout IDs must match the generated values used when inflating.
     */
    public static int dialog_tutorial = 2131558488;
    public static int fragment_mobile_access_activation = 2131558507;
    public static int item_tutorial = 2131558530;
}
