/*
 * Holds the color IDs for the tutorial indicator circles and for the mobile-access activation,
 * title and tutorial screens. The fields are public and non-final, so any code can reassign one at
 * runtime, and every later read then sees the new value.
 */
package app.functions;

/**
 * This class contains android color resource IDs.
 */
public final class ColorRes {
    public static int circle_selected = 2131099733;
    public static int circle_unselected = 2131099734;
    public static int color_mobile_access_activation_bg = 2131099739;
    public static int color_mobile_access_body_text = 2131099740;
    public static int color_mobile_access_title_bg = 2131099741;
    public static int color_mobile_access_title_text = 2131099742;
    public static int color_mobile_access_tutorial_background = 2131099743;
    public static int color_mobile_access_tutorial_btn_bg = 2131099744;
    public static int color_mobile_access_tutorial_btn_text = 2131099745;
    public static int color_mobile_access_tutorial_indicator = 2131099746;
    public static int color_mobile_access_tutorial_text = 2131099747;
    public static int color_mobile_access_tutorial_tint = 2131099748;
}
