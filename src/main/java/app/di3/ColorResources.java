/*
 * One public static int per color name, looked up by field name. The fields are not final, so each
 * value is read at use time. Names that share a prefix sit together, such as the h1_ group and the
 * jalletia_ group.
 */
package app.di3;

public final class ColorResources {
    /**
     * tag_background also names a field in DrawableResources with a different value, so the class
     * prefix decides which one a caller gets.
     */
    public static int app_primary = 2131099677;
    public static int black = 2131099683;
    public static int black_50 = 2131099684;
    public static int clickable_color = 2131099735;
    public static int clickable_color_black = 2131099736;
    public static int clickable_color_dark_grey = 2131099737;
    public static int clickable_color_red = 2131099738;
    public static int green_dark = 2131099814;
    public static int grey_100 = 2131099815;
    public static int grey_5 = 2131099816;
    public static int grey_control = 2131099817;
    public static int grey_light = 2131099818;
    public static int grey_separator = 2131099819;
    /**
     * Account colors come in activated, default and disabled forms, and each has a matching
     * h1_color_on_account_ entry further down.
     */
    public static int h1_account_activated = 2131099820;
    public static int h1_account_badge_color = 2131099821;
    public static int h1_account_badge_color_on_surface = 2131099822;
    public static int h1_account_default = 2131099823;
    public static int h1_account_disabled = 2131099824;
    /**
     * Button entries pair destructive and plain outline colors with default and disabled states.
     */
    public static int h1_button_color_on_destructive_outline_default = 2131099825;
    public static int h1_button_color_on_destructive_outline_disabled = 2131099826;
    public static int h1_button_color_on_outline_default = 2131099827;
    public static int h1_button_color_on_outline_disabled = 2131099828;
    public static int h1_button_destructive_outline_color = 2131099829;
    public static int h1_button_destructive_outline_color_on_surface = 2131099830;
    public static int h1_button_destructive_outline_default = 2131099831;
    public static int h1_button_destructive_outline_disabled = 2131099832;
    public static int h1_button_outline_color_on_surface = 2131099833;
    public static int h1_color_on_account_activated = 2131099834;
    public static int h1_color_on_account_default = 2131099835;
    public static int h1_color_on_account_disabled = 2131099836;
    public static int h1_color_on_primary = 2131099837;
    public static int h1_destructive = 2131099838;
    public static int h1_disabled = 2131099839;
    public static int h1_external_window_color_on_title = 2131099840;
    public static int h1_external_window_title = 2131099841;
    /**
     * Main and sub text each come as a color entry plus default and disabled entries.
     */
    public static int h1_main_text_color = 2131099842;
    public static int h1_main_text_default = 2131099843;
    public static int h1_main_text_disabled = 2131099844;
    public static int h1_primary = 2131099845;
    public static int h1_primary_text_color = 2131099846;
    public static int h1_ripple_destructive_color = 2131099847;
    public static int h1_ripple_primary_color = 2131099848;
    public static int h1_ripple_secondary_color = 2131099849;
    public static int h1_secondary = 2131099850;
    public static int h1_snackbar_color_on_error = 2131099851;
    public static int h1_snackbar_color_on_main = 2131099852;
    public static int h1_snackbar_error = 2131099853;
    public static int h1_snackbar_main = 2131099854;
    public static int h1_sub_text_color = 2131099855;
    public static int h1_sub_text_default = 2131099856;
    public static int h1_sub_text_disabled = 2131099857;
    public static int h1_window_background = 2131099858;
    public static int jalletia_beige_1 = 2131099859;
    public static int jalletia_brown_4 = 2131099860;
    public static int jalletia_brown_medium = 2131099861;
    public static int jalletia_gold = 2131099862;
    public static int jalletia_light_green = 2131099863;
    public static int jalletia_muted_brown = 2131099864;
    public static int jalletia_muted_stone = 2131099865;
    public static int jalletia_tint = 2131099866;
    public static int ic_launcher_background = 2131099869;
    public static int navigation_bar_item_tint = 2131100525;
    public static int red_error = 2131100538;
    public static int ripple_color_dark_grey = 2131100539;
    public static int ripple_color_red = 2131100540;
    public static int screen_background = 2131100543;
    public static int slider_active = 2131100548;
    public static int slider_background = 2131100549;
    public static int slider_text = 2131100550;
    public static int slider_thumb = 2131100551;
    public static int spring_100 = 2131100552;
    public static int spring_50 = 2131100553;
    public static int state_color_black = 2131100554;
    public static int state_color_dark_grey = 2131100555;
    public static int system_blue_light = 2131100562;
    public static int system_error = 2131100563;
    public static int tag_background = 2131100564;
    public static int teal_700_fade = 2131100568;
    public static int text_disabled = 2131100569;
    public static int text_primary = 2131100570;
    public static int text_regular = 2131100571;
    public static int text_regular2 = 2131100572;
    public static int text_secondary = 2131100573;
    public static int timeslot_background_tint_color = 2131100574;
    public static int timeslot_text_color = 2131100575;
    public static int titlebar_text = 2131100576;
    public static int white = 2131100606;
}
