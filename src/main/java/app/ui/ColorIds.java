/*
 * Holds named integer color ids in public static fields. The fields are not final, so javac does
 * not inline them as compile-time constants. Each use reads the field at runtime, and any
 * assignment to one is seen by every later reader.
 */
package app.ui;

public final class ColorIds {
    /**
     * The values rise by exactly one from each field to the next, in the order listed, through
     * blviewxt_white_50.
     */
    public static int blviewxt_black = 0x7f060026;
    public static int blviewxt_clickable_color = 0x7f060027;
    /**
     * The clickable colors come in a plain, a dark_grey and a red variant, matching the three
     * ripple colors further down.
     */
    public static int blviewxt_clickable_color_dark_grey = 0x7f060028;
    public static int blviewxt_clickable_color_red = 0x7f060029;
    /**
     * The clock fields separate text color from background color for the header, the am/pm header,
     * keyboard input and the dial.
     */
    public static int blviewxt_clock_header_ampm_text_background_color = 0x7f06002a;
    public static int blviewxt_clock_header_ampm_text_color = 0x7f06002b;
    public static int blviewxt_clock_header_text_background_color = 0x7f06002c;
    public static int blviewxt_clock_header_text_color = 0x7f06002d;
    public static int blviewxt_clock_kbinput_text_background_color = 0x7f06002e;
    public static int blviewxt_clock_text_background_color = 0x7f06002f;
    public static int blviewxt_clock_text_color = 0x7f060030;
    public static int blviewxt_jalletia_green = 0x7f060031;
    public static int blviewxt_jalletia_green_light = 0x7f060032;
    public static int blviewxt_jalletia_green_lighter = 0x7f060033;
    public static int blviewxt_jalletia_muted_stone = 0x7f060034;
    public static int blviewxt_light_grey = 0x7f060035;
    /**
     * Pairs with the clickable colors above by variant name.
     */
    public static int blviewxt_ripple_color = 0x7f060036;
    public static int blviewxt_ripple_color_dark_grey = 0x7f060037;
    public static int blviewxt_ripple_color_red = 0x7f060038;
    public static int blviewxt_system_error = 0x7f060039;
    public static int blviewxt_text_bg_color = 0x7f06003a;
    public static int blviewxt_text_disabled = 0x7f06003b;
    public static int blviewxt_text_disabled_lighter = 0x7f06003c;
    public static int blviewxt_text_primary = 0x7f06003d;
    public static int blviewxt_text_primary_faded = 0x7f06003e;
    public static int blviewxt_text_primary_lighter = 0x7f06003f;
    public static int blviewxt_white = 0x7f060040;
    public static int blviewxt_white_50 = 0x7f060041;
}
